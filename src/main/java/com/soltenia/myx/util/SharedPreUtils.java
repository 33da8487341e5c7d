/*
 * Reads and writes the private "myx" preferences file through a single shared instance created
 * with the application context. The type of the default given to getValue picks which typed getter
 * is used, and setValue picks the putter from the value's type. Reads and writes of one key must
 * therefore use the same type.
 */
package com.soltenia.myx.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.soltenia.myx.MyApplication;

/**
 * The app's saved settings (login, printer, paper type...), typed by the default that is given.
 */
public class SharedPreUtils {
    private static SharedPreUtils instance;
    private final SharedPreferences preferences;

    private SharedPreUtils(Context context) {
        preferences = context.getSharedPreferences("myx", Context.MODE_PRIVATE);
    }

    public static synchronized SharedPreUtils getInstance() {
        if (instance == null) {
            instance = new SharedPreUtils(MyApplication.getContext());
        }
        return instance;
    }

    @SuppressWarnings("unchecked")
    public <T> T getValue(String key, T def) {
        // For example, getValue("key", 0) reads an int and getValue("key", false) reads a boolean;
        // a String or null default falls through to getString.
        if (def instanceof Boolean) {
            return (T) Boolean.valueOf(preferences.getBoolean(key, (Boolean) def));
        } else if (def instanceof Integer) {
            return (T) Integer.valueOf(preferences.getInt(key, (Integer) def));
        } else if (def instanceof Long) {
            return (T) Long.valueOf(preferences.getLong(key, (Long) def));
        } else if (def instanceof Float) {
            return (T) Float.valueOf(preferences.getFloat(key, (Float) def));
        }
        return (T) preferences.getString(key, (String) def);
    }

    public void setValue(String key, Object value) {
        SharedPreferences.Editor editor = preferences.edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Any other type is stored as its String.valueOf text, and a null value removes the
            // key.
            editor.putString(key, value == null ? null : String.valueOf(value));
        }
        // apply updates the in-memory values at once and writes the file in the background.
        editor.apply();
    }
}
