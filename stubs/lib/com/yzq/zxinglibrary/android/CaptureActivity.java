package com.yzq.zxinglibrary.android;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.yzq.zxinglibrary.bean.ZxingConfig;

import java.io.File;
import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

/**
 * Stand-in for zxinglibrary's CaptureActivity (com.yzq.zxinglibrary, not served), a camera
 * scanner. There is no camera here: the picture the camera sees is the image file
 * {@code <files dir>/camera.png}. It is decoded with zxing core; the result goes back as the
 * library's does: RESULT_OK with "codedContent" (the text) and "coded_type" (10001 a QR code, 10002
 * a barcode). With no picture, or nothing readable in it, the scanner is left as a user backs out
 * of it: RESULT_CANCELED.
 */
public class CaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ZxingConfig config = (ZxingConfig) getIntent().getSerializableExtra("zxingConfig");
        Bitmap frame = BitmapFactory.decodeFile(new File(getFilesDir(), "camera.png").getPath());
        if (frame != null) {
            int[] pixels = new int[frame.getWidth() * frame.getHeight()];
            frame.getPixels(pixels, 0, frame.getWidth(), 0, 0, frame.getWidth(), frame.getHeight());
            Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
            hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
            if (config != null && !config.isDecodeBarCode()) {
                hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
            }
            BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(frame.getWidth(), frame.getHeight(), pixels)));
            try {
                Result result;
                try {
                    result = new MultiFormatReader().decode(image, hints);
                } catch (NotFoundException e) {
                    // A clean picture (a code on a screen or in a file) that the finder misses.
                    hints.put(DecodeHintType.PURE_BARCODE, Boolean.TRUE);
                    result = new MultiFormatReader().decode(image, hints);
                }
                Intent data = new Intent();
                data.putExtra("codedContent", result.getText());
                data.putExtra("coded_type", result.getBarcodeFormat() == BarcodeFormat.QR_CODE ? 10001 : 10002);
                setResult(RESULT_OK, data);
            } catch (NotFoundException e) {
                setResult(RESULT_CANCELED);
            }
        }
        finish();
    }
}
