/*
 * Binds the big_info_tv TextView of a SheetInfoAdapter row into mTextView, and fails if the layout
 * lacks that id. unbind clears the field and the target, so only the first call succeeds and a
 * repeat throws IllegalStateException.
 */
package com.soltenia.myx.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soltenia.myx.R;

public class SheetInfoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SheetInfoAdapter.ViewHolder target;

  @UiThread
  public SheetInfoAdapter$ViewHolder_ViewBinding(SheetInfoAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mTextView = Utils.findRequiredViewAsType(source, R.id.big_info_tv, "field 'mTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SheetInfoAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextView = null;
  }
}
