package com.soltenia.myx.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * Bitmaps resized for the printer's width.
 */
public class BitmapUtils {

    /** The bitmap scaled to width x height, then turned by degree (0: as it is). */
    public static Bitmap handleBitmap(float width, float height, Bitmap bitmap, int degree) throws Exception {
        Matrix matrix = new Matrix();
        matrix.postScale(width / bitmap.getWidth(), height / bitmap.getHeight());
        matrix.postRotate(degree);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
