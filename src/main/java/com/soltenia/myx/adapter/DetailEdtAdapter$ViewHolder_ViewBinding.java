/*
 * Assigns the item_detailed_txt TextView of a DetailEdtAdapter.ViewHolder row to mTextView,
 * failing if the view is missing or not a TextView. unbind nulls the field and throws if called a
 * second time.
 */
package com.soltenia.myx.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soltenia.myx.R;

public class DetailEdtAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DetailEdtAdapter.ViewHolder target;

  @UiThread
  public DetailEdtAdapter$ViewHolder_ViewBinding(DetailEdtAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mTextView = Utils.findRequiredViewAsType(source, R.id.item_detailed_txt, "field 'mTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailEdtAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextView = null;
  }
}
