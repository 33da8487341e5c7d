package com.printf.manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;

import com.printf.interfaceCall.MultiplePrintfResultCallBack;
import com.printf.interfaceCall.PrintfResultCallBack;
import com.printf.model.ESCPrinterModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the printer SDK's PrintfESCManager (a device: the printer). Each printed copy of a
 * bitmap, shifted right by its left offset, becomes one PNG file in the output folder: the system
 * property "printf.outDir", else the "printer" folder in the files dir of the app that connected the
 * printer. Results reach the callbacks on the main thread: 1 printed, 2 not printed (no printer
 * connected, no bitmap, or the file could not be written). The plain calls print on the calling
 * thread; the Async one on the SDK's pool.
 */
public class PrintfESCManager {
    private static final int PRINTED = 1, NOT_PRINTED = 2;
    private static final AtomicInteger printed = new AtomicInteger();
    private static PrintfESCManager instance;
    private Context context;

    public static synchronized PrintfESCManager getInstance(Context context) {
        if (instance == null) {
            instance = new PrintfESCManager();
        }
        instance.context = context.getApplicationContext();
        return instance;
    }

    public void printfBitmapSingle(Bitmap bitmap, int left, final PrintfResultCallBack callBack) {
        final int result = print(bitmap, left);
        if (callBack != null) {
            handler().post(new Runnable() {
                @Override
                public void run() {
                    callBack.callBack(result);
                }
            });
        }
    }

    /** Prints number copies of the bitmap as group index, then reports the group and the job. */
    public void printPDFBitmaps(Bitmap bitmap, int left, int number, MultiplePrintfResultCallBack callBack, int index) {
        report(callBack, printGroup(bitmap, left, number, index, callBack));
    }

    /** Prints each model as a group (its position in the list) on the pool, then the job result. */
    public void printfESCPrinterModelAsync(final List<ESCPrinterModel> models, final MultiplePrintfResultCallBack callBack) {
        ThreadExecutorManager.getInstance(context).getCachedThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                int result = PRINTED;
                for (int i = 0; i < models.size(); i++) {
                    ESCPrinterModel model = models.get(i);
                    if (printGroup(model.getBitmap(), model.getLeft(), model.getNumber(), i, callBack) != PRINTED) {
                        result = NOT_PRINTED;
                    }
                }
                report(callBack, result);
            }
        });
    }

    private int printGroup(Bitmap bitmap, int left, int number, final int group, final MultiplePrintfResultCallBack callBack) {
        int groupResult = PRINTED;
        for (int i = 0; i < number; i++) {
            final int result = print(bitmap, left);
            final int index = i;
            if (result != PRINTED) {
                groupResult = NOT_PRINTED;
            }
            handler().post(new Runnable() {
                @Override
                public void run() {
                    callBack.printfIndexResult(result, group, index);
                }
            });
        }
        final int result = groupResult;
        handler().post(new Runnable() {
            @Override
            public void run() {
                callBack.printfGroupCompleteResult(group, result);
            }
        });
        return groupResult;
    }

    private void report(final MultiplePrintfResultCallBack callBack, final int result) {
        handler().post(new Runnable() {
            @Override
            public void run() {
                callBack.printfCompleteResult(result);
            }
        });
    }

    /** One copy: the bitmap on white paper, left dots in, written as the next PNG. */
    private int print(Bitmap bitmap, int left) {
        BluetoothManager bluetooth = BluetoothManager.current();
        if (bitmap == null || bluetooth == null || !bluetooth.isConnect()) {
            return NOT_PRINTED;
        }
        Bitmap paper = Bitmap.createBitmap(bitmap.getWidth() + left, bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(paper);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(bitmap, left, 0, null);
        String dir = System.getProperty("printf.outDir", new File(bluetooth.context.getFilesDir(), "printer").getPath());
        File file = new File(dir, String.format("print-%d-%04d.png", System.currentTimeMillis(), printed.incrementAndGet()));
        file.getParentFile().mkdirs();
        // Written aside, then moved in whole: the folder only ever holds finished pages.
        File part = new File(file.getParentFile().getParentFile(), file.getName() + ".part");
        try (OutputStream out = new FileOutputStream(part)) {
            if (!paper.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                return NOT_PRINTED;
            }
        } catch (IOException e) {
            return NOT_PRINTED;
        }
        return part.renameTo(file) ? PRINTED : NOT_PRINTED;
    }

    private Handler handler() {
        return ThreadExecutorManager.getInstance(context).getHandler();
    }
}
