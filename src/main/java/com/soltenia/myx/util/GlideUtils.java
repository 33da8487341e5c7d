package com.soltenia.myx.util;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Pictures shown through Glide.
 */
public class GlideUtils {

    /** A head picture; the view itself draws it round. */
    public static void loadCircleImageView(String url, ImageView imageView) {
        Glide.with(imageView).load(url).into(imageView);
    }
}
