package com.galmedex.label.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts; callers pass the text and the context in either order.
 */
public class ToastUtils {
    public static void ToastText(String text, Context context) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void ToastText(Context context, String text) {
        ToastText(text, context);
    }
}
