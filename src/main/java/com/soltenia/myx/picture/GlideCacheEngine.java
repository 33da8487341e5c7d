/*
 * Gives the picture library a local file path for a remote image by letting Glide download the
 * image or reuse its disk-cached copy, and hands out one shared instance.
 */
package com.soltenia.myx.picture;

import android.content.Context;

import com.luck.picture.lib.engine.CacheResourcesEngine;

import java.io.File;

public class GlideCacheEngine implements CacheResourcesEngine {
    private static final int GLIDE_VERSION = 4;//glide三方库版本 有3和4 分别对应的获取缓存的方法不同
    private GlideCacheEngine() {
    }

    private static GlideCacheEngine instance;
    /**
     * Double-checked locking creates the instance once; the inner null check stops two threads
     * that both passed the outer check from each creating one.
     */
    public static GlideCacheEngine createCacheEngine() {
        if (instance == null) {
            synchronized (GlideCacheEngine.class) {
                if (instance == null) {
                    instance = new GlideCacheEngine();
                }
            }
        }
        return instance;
    }

    @Override
    public String onCachePath(Context context, String url) {
        File cacheFile;
        if (GLIDE_VERSION == 4) {//如果你使用的是glide 4.0 则如下
            cacheFile = ImageCacheUtils.getCacheFileTo4x(context, url);
        } else {//如果你使用的是glide 3.7 则如下
            cacheFile = ImageCacheUtils.getCacheFileTo3x(context, url);
        }
        if (cacheFile != null) {
            return cacheFile.getAbsolutePath();
        }
        // When Glide produced no file, an empty path is returned instead of null.
        return "";
    }
}
