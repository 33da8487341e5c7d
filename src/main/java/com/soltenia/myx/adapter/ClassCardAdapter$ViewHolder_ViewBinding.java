/*
 * Looks up class_card_tv in a ClassCardAdapter.ViewHolder row and assigns it to mTitle, failing if
 * the view is absent or not a TextView; unbind clears the field.
 */
package com.soltenia.myx.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soltenia.myx.R;

public class ClassCardAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ClassCardAdapter.ViewHolder target;

  @UiThread
  public ClassCardAdapter$ViewHolder_ViewBinding(ClassCardAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.class_card_tv, "field 'mTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassCardAdapter.ViewHolder target = this.target;
    // Clearing target first makes a second unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
  }
}
