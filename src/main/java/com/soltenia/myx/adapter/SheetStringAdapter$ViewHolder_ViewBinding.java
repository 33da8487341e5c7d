/*
 * Connects a SheetStringAdapter.ViewHolder to its row: the constructor finds the item_big_text
 * view in source and stores it in textView, and unbind later drops that reference.
 */
package com.soltenia.myx.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soltenia.myx.R;

public class SheetStringAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SheetStringAdapter.ViewHolder target;

  @UiThread
  public SheetStringAdapter$ViewHolder_ViewBinding(SheetStringAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.textView = Utils.findRequiredViewAsType(source, R.id.item_big_text, "field 'textView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SheetStringAdapter.ViewHolder target = this.target;
    // The target is cleared first, so a second unbind finds null here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
  }
}
