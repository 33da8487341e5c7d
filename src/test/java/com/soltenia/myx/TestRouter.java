package com.soltenia.myx;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/**
 * ARouter starts once per JVM and keeps the application it started with, while Robolectric makes a
 * new application for each test: navigation() without a context would start its screens from an
 * earlier test's application, where this test never sees them.
 */
public final class TestRouter {
    private TestRouter() {
    }

    /** Points ARouter's context-free navigation at this test's application. */
    public static void follow() throws Exception {
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
    }
}
