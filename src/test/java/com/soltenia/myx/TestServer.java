package com.soltenia.myx;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.soltenia.myx.server.AppServer;

import java.util.function.BooleanSupplier;

/**
 * The server stand-in, started once in-process on a free port, and the app pointed at it.
 */
public final class TestServer {
    private static AppServer server;

    private TestServer() {
    }

    public static synchronized AppServer get() throws Exception {
        if (server == null) {
            server = AppServer.start(0);
            System.setProperty("myx.baseUrl", server.baseUrl());
        }
        return server;
    }

    /**
     * Clicks a view and runs the main looper, as a tap does: ButterKnife's listeners ignore the
     * next click until a posted task re-enables them.
     */
    public static void click(android.app.Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (answers arrive on other threads). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
