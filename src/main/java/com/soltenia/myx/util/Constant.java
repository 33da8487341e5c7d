package com.soltenia.myx.util;

import android.os.Environment;

import java.io.File;

/**
 * Folders the app writes into and its constants.
 */
public class Constant {
    private static final String APP_ROOT = Environment.getExternalStorageDirectory().getPath() + File.separator + "myx" + File.separator;
    /** Images made for printing, cropped and downloaded. */
    public static final String APP_CACHE_IMAGE = APP_ROOT + "image" + File.separator;
    /** Pages of an opened PDF. */
    public static final String APP_PDF = APP_ROOT + "pdf" + File.separator;
    /** Pictures taken out of opened documents. */
    public static final String APP_CACHE_HTML = APP_ROOT + "html" + File.separator;
    /** Downloaded updates. */
    public static final String APP_CACHE_APK = APP_ROOT + "apk" + File.separator;
    public static final String WECHAT_APPID = "wx0000000000000000";
}
