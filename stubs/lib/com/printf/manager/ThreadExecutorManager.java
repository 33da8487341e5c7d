package com.printf.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the printer SDK's ThreadExecutorManager: the pool that print work runs on and the
 * main-thread handler that results are delivered through.
 */
public class ThreadExecutorManager {
    private static ThreadExecutorManager instance;
    private final ExecutorService cachedThreadPool = Executors.newCachedThreadPool();

    public static synchronized ThreadExecutorManager getInstance(Context context) {
        if (instance == null) {
            instance = new ThreadExecutorManager();
        }
        return instance;
    }

    public ExecutorService getCachedThreadPool() {
        return cachedThreadPool;
    }

    public Handler getHandler() {
        return new Handler(Looper.getMainLooper());
    }
}
