/*
 * Attaches a debouncing click listener to one image that calls setOnClickView, and removes it on
 * unbind. No view field is assigned, because the fragment only declares a click method for this
 * id.
 */
package com.soltenia.myx.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltenia.myx.R;

public class ClassCradFragment_ViewBinding implements Unbinder {
  private ClassCradFragment target;

  private View fragmentCardImgView;

  @UiThread
  public ClassCradFragment_ViewBinding(final ClassCradFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id; the view is kept only so unbind can
    // detach its listener.
    view = Utils.findRequiredView(source, R.id.fragment_card_img, "method 'setOnClickView'");
    fragmentCardImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClickView();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target on the first call makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    fragmentCardImgView.setOnClickListener(null);
    fragmentCardImgView = null;
  }
}
