package com.galmedex.label.manaegr;

import android.content.Context;
import android.graphics.Bitmap;

import com.printf.interfaceCall.MultiplePrintfResultCallBack;
import com.printf.manager.PrintfESCManager;
import com.printf.model.ESCPrinterModel;

import java.util.Collections;

/**
 * Prints labels: one copy of the label's bitmap across the printer's 384 dots (48 mm at 8 dots a
 * millimetre), through the printer SDK, which reports to the callback.
 */
public class PrintfManager {
    private static final int PRINT_WIDTH = 384;
    private final Context context;

    private PrintfManager(Context context) {
        this.context = context;
    }

    public static PrintfManager getInstance(Context context) {
        return new PrintfManager(context.getApplicationContext());
    }

    public void printf(Bitmap bitmap, MultiplePrintfResultCallBack callBack) {
        int height = PRINT_WIDTH * bitmap.getHeight() / bitmap.getWidth();
        ESCPrinterModel model = new ESCPrinterModel();
        model.setBitmap(Bitmap.createScaledBitmap(bitmap, PRINT_WIDTH, height, true));
        model.setLeft(0);
        model.setNumber(1);
        PrintfESCManager.getInstance(context).printfESCPrinterModelAsync(Collections.singletonList(model), callBack);
    }
}
