/*
 * Resolves a remote image URL to the file in Glide's disk cache, downloading it first when needed,
 * with one method per Glide call style.
 */
package com.soltenia.myx.picture;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.target.Target;

import java.io.File;

public class ImageCacheUtils {
 /**
  * 获取Glide4.x的缓存地址
  *
  * @param context
  * @param url
  * @return
  */
 public static File getCacheFileTo4x(Context context, String url) {
  File imageFile = null;
  try {
   FutureTarget<File> future = Glide.with(context)
           .downloadOnly()
           .load(url)
           .submit();
   // get() blocks the calling thread until the download finishes or fails, so this must not run on
   // the main thread.
   imageFile = future.get();
  } catch (Exception e) {
   // Any failure, interruption included, is only logged, and null is returned.
   e.printStackTrace();
  }
  return imageFile;
 }

 /**
  * 获取glide3.x的缓存图片地址
  *
  * @param context
  * @param url
  * @return
  */
 public static File getCacheFileTo3x(Context context, String url) {
  File cacheFile = null;
  try {
   cacheFile = Glide.with(context)
           .load(url)
           .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
           .get();
  } catch (Exception e) {
   e.printStackTrace();
  }
  return cacheFile;
 }
}
