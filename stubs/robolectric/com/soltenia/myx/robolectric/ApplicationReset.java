package com.soltenia.myx.robolectric;

import java.util.Map;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.util.ReflectionHelpers;

/**
 * The host's side under Robolectric: a device starts one application per process, and the app's
 * once-per-process state is bound to it (ARouter initialises once; PrintfManager and
 * SharedPreUtils keep the first context they get; FileProvider keeps the first one's folders; the
 * picture picker ignores an opening within 800 ms of the last one, however long ago the process's
 * last screen opened it). Robolectric starts a new application for each
 * test in the same process, so before each test this clears that state, and the test's application
 * binds it again as the app does at start. Registered in META-INF/services.
 */
public class ApplicationReset implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        try {
            ReflectionHelpers.setStaticField(Class.forName("com.alibaba.android.arouter.launcher.ARouter"), "hasInit", false);
            ReflectionHelpers.setStaticField(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "hasInit", false);
            ReflectionHelpers.setStaticField(Class.forName("com.soltenia.myx.util.SharedPreUtils"), "instance", null);
            Object printf = ReflectionHelpers.getStaticField(Class.forName("com.soltenia.myx.manage.PrintfManager$PrintfManagerHolder"), "instance");
            ReflectionHelpers.setField(printf, "context", null);
            ReflectionHelpers.<Map<?, ?>>getStaticField(Class.forName("androidx.core.content.FileProvider"), "sCache").clear();
            ReflectionHelpers.setStaticField(Class.forName("com.luck.picture.lib.tools.DoubleUtils"), "lastClickTime", 0L);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
