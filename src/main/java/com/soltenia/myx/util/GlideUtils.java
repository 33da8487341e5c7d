package com.soltenia.myx.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Pictures shown through Glide.
 */
public class GlideUtils {

    /** A picture by URL or file path, at its own size. */
    public static void loaadBigImage(String url, ImageView imageView) {
        Glide.with(imageView).load(url).into(imageView);
    }

    public static void loaadBigImage(Bitmap bitmap, ImageView imageView) {
        Glide.with(imageView).load(bitmap).into(imageView);
    }

    /** A head picture; the view itself draws it round. */
    public static void loadCircleImageView(String url, ImageView imageView) {
        Glide.with(imageView).load(url).into(imageView);
    }

    /** The scale that fits the picture file at path to the screen's width. */
    public static float getImageScale(Context context, String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0) {
            return 1f;
        }
        return (float) context.getResources().getDisplayMetrics().widthPixels / options.outWidth;
    }
}
