package com.soltenia.myx;

import java.lang.reflect.Field;

/**
 * The application under Robolectric (robolectric.properties): each test gets a new one, while
 * ARouter, started once per class loader, would keep starting screens from the first. Each new
 * application takes that place before it starts ARouter as the app does.
 */
public class TestMyApplication extends MyApplication {

    @Override
    public void onCreate() {
        try {
            Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
            context.setAccessible(true);
            context.set(null, this);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
