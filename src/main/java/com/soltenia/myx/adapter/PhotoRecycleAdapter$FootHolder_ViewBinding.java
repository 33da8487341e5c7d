/*
 * Uses ButterKnife to fill a PhotoRecycleAdapter footer holder's addEnd from the row view, and to
 * release it. unbind clears the field and the stored target. Only the first call succeeds; a
 * repeat throws IllegalStateException.
 */
package com.soltenia.myx.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soltenia.myx.R;

public class PhotoRecycleAdapter$FootHolder_ViewBinding implements Unbinder {
  private PhotoRecycleAdapter.FootHolder target;

  @UiThread
  public PhotoRecycleAdapter$FootHolder_ViewBinding(PhotoRecycleAdapter.FootHolder target,
      View source) {
    this.target = target;

    // Fails when source has no add_photo_end view, so the footer layout must contain that id.
    target.addEnd = Utils.findRequiredViewAsType(source, R.id.add_photo_end, "field 'addEnd'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoRecycleAdapter.FootHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addEnd = null;
  }
}
