package com.soltenia.myx.robolectric;

import com.alibaba.android.arouter.launcher.ARouter;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.util.ReflectionHelpers;

/**
 * The host's side under Robolectric: a device starts one application per process, and ARouter
 * initialises once with it. Robolectric starts a new application for each test in the same
 * process, so before each test this clears ARouter's "initialised" flags, and that test's
 * application binds ARouter to itself again. Registered in META-INF/services.
 */
public class ARouterReset implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        try {
            ReflectionHelpers.setStaticField(ARouter.class, "hasInit", false);
            ReflectionHelpers.setStaticField(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "hasInit", false);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
