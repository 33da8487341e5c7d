package com.soltenia.myx.robolectric;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.launcher._ARouter;

import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.util.ReflectionHelpers;

/**
 * The host's side under Robolectric: a device starts one application per process, and ARouter
 * initialises once with it. Robolectric starts a new application for each test in the same
 * process, so this resetter clears ARouter's "initialised" flags between tests, and the next
 * application's ARouter.init binds ARouter to that application again.
 */
@Implements(ARouter.class)
public class ShadowARouter {

    @Resetter
    public static void reset() {
        ReflectionHelpers.setStaticField(ARouter.class, "hasInit", false);
        ReflectionHelpers.setStaticField(_ARouter.class, "hasInit", false);
    }
}
