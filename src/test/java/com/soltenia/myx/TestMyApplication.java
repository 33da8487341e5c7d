package com.soltenia.myx;

import androidx.core.content.FileProvider;

import com.printf.manager.PrintfESCManager;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * The application under Robolectric (robolectric.properties): each test gets a new one, with
 * folders of its own, while what a device starts once per process stays from the first: ARouter
 * would keep starting screens from the first application, the printer stand-in would print into
 * its files, and FileProvider would keep its folders. Each new application takes their place
 * before it starts ARouter as the app does.
 */
public class TestMyApplication extends MyApplication {

    @Override
    public void onCreate() {
        try {
            Field router = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
            router.setAccessible(true);
            router.set(null, this);
            Field paths = FileProvider.class.getDeclaredField("sCache");
            paths.setAccessible(true);
            ((Map<?, ?>) paths.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        PrintfESCManager.getInstance(this);
        super.onCreate();
    }
}
