package com.galmedex.label.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * A handler on the main thread, for callbacks that arrive on other threads and touch the views.
 */
public class HandleUtils {
    public static Handler handler = new Handler(Looper.getMainLooper());
}
