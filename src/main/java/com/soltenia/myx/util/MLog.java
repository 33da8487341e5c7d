/*
 * Writes info and error messages to Android's log under the tag "myx".
 */
package com.soltenia.myx.util;

import android.util.Log;

/**
 * The app's log, under one tag.
 */
public class MLog {
    private static final String TAG = "myx";

    public static void i(String msg) {
        // String.valueOf turns a null message into the text "null".
        Log.i(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
