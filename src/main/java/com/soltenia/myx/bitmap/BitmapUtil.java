package com.soltenia.myx.bitmap;

import android.graphics.Bitmap;

import com.alibaba.android.arouter.launcher.ARouter;
import com.soltenia.myx.util.Constant;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Hands a rendered bitmap to the image print screen.
 */
public class BitmapUtil {
    /**
     * Writes the bitmap as a JPEG into the image cache folder and opens the image print screen on
     * it. Returns the file's path, or null when it could not be written.
     */
    public static String saveImg(Bitmap bitmap) {
        File dir = new File(Constant.APP_CACHE_IMAGE);
        dir.mkdirs();
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        ARouter.getInstance().build("/activity/LoadImgActivity")
                .withString("url", file.getAbsolutePath()).withInt("flag", 2).navigation();
        return file.getAbsolutePath();
    }
}
