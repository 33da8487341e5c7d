/*
 * Binds CardFragment's two image fields, and routes taps on both to onViewClicked through
 * DebouncingOnClickListener. It keeps its own references to the two views so unbind can remove the
 * listeners after the fragment's fields are cleared. A second unbind throws IllegalStateException.
 */
package com.soltenia.myx.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltenia.myx.R;

public class CardFragment_ViewBinding implements Unbinder {
  private CardFragment target;

  private View cardImgTopView;

  private View cardImgTwoView;

  @UiThread
  public CardFragment_ViewBinding(final CardFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; castView then checks that the view is an
    // ImageView before it is stored in the field.
    view = Utils.findRequiredView(source, R.id.card_img_top, "field 'cardImgTop' and method 'onViewClicked'");
    target.cardImgTop = Utils.castView(view, R.id.card_img_top, "field 'cardImgTop'", ImageView.class);
    // This extra reference stays with the binding, so unbind can still reach the view after it has
    // nulled target's field.
    cardImgTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_img_two, "field 'cardImgTwo' and method 'onViewClicked'");
    target.cardImgTwo = Utils.castView(view, R.id.card_img_two, "field 'cardImgTwo'", ImageView.class);
    cardImgTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardImgTop = null;
    target.cardImgTwo = null;

    // The listeners are removed before the references are dropped, so a tap after unbind no longer
    // reaches the cleared fragment.
    cardImgTopView.setOnClickListener(null);
    cardImgTopView = null;
    cardImgTwoView.setOnClickListener(null);
    cardImgTwoView = null;
  }
}
