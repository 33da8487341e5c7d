/*
 * Fills the imageView and delImg fields of a PhotoRecycleAdapter image holder from the
 * add_photo_img and del_photo views. unbind nulls both fields and the stored target, so a second
 * call throws IllegalStateException.
 */
package com.soltenia.myx.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soltenia.myx.R;

public class PhotoRecycleAdapter$ImageViewHoudle_ViewBinding implements Unbinder {
  private PhotoRecycleAdapter.ImageViewHoudle target;

  @UiThread
  public PhotoRecycleAdapter$ImageViewHoudle_ViewBinding(PhotoRecycleAdapter.ImageViewHoudle target,
      View source) {
    this.target = target;

    // Each lookup fails when its id is absent, so photo_image_item must contain both views.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.add_photo_img, "field 'imageView'", ImageView.class);
    target.delImg = Utils.findRequiredViewAsType(source, R.id.del_photo, "field 'delImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoRecycleAdapter.ImageViewHoudle target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.delImg = null;
  }
}
