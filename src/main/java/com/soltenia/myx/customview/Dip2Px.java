package com.soltenia.myx.customview;

import android.content.res.Resources;

/**
 * Converts dp to pixels with the screen's density.
 */
public class Dip2Px {
    public static int dip2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
