/*
 * Connects a WrongQuestionAdapter.FootHolder to its row: the constructor finds the
 * wrong_item_addLayout view in source and stores it in linearLayout, and unbind drops that
 * reference again.
 */
package com.soltenia.myx.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soltenia.myx.R;

public class WrongQuestionAdapter$FootHolder_ViewBinding implements Unbinder {
  private WrongQuestionAdapter.FootHolder target;

  @UiThread
  public WrongQuestionAdapter$FootHolder_ViewBinding(WrongQuestionAdapter.FootHolder target,
      View source) {
    this.target = target;

    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.wrong_item_addLayout, "field 'linearLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WrongQuestionAdapter.FootHolder target = this.target;
    // target is nulled before the field, so a repeat unbind lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearLayout = null;
  }
}
