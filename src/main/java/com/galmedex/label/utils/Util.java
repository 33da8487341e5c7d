package com.galmedex.label.utils;

import android.content.Context;

/**
 * Small helpers of the label editor.
 */
public class Util {
    public static void ToastText(Context context, String text) {
        ToastUtils.ToastText(text, context);
    }
}
