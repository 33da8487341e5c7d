package com.galmedex.label.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.galmedex.label.labelView.LabelView;

/**
 * Draws the label canvas into a bitmap of its size, for printing and for the draft preview.
 */
public class BitmapViewUtil {
    /** The focus frame is left out: it marks the editor's selection and is not part of the label. */
    public static Bitmap createBitmap(LabelView view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.setShowFocus(false);
        view.draw(new Canvas(bitmap));
        view.setShowFocus(true);
        return bitmap;
    }
}
