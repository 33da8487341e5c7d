/*
 * Binds BigBannerInfoActivity's title, list and print-setting text to its fields. Clicks on those
 * two texts and on the print view go to OnClickView. The three clickable views are kept in fields
 * so unbind can remove their listeners after clearing the activity's fields; a second unbind
 * throws.
 */
package com.soltenia.myx.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltenia.myx.R;

public class BigBannerInfoActivity_ViewBinding implements Unbinder {
  private BigBannerInfoActivity target;

  private View view7f09039d;

  private View view7f0902a5;

  private View view7f09005f;

  @UiThread
  public BigBannerInfoActivity_ViewBinding(BigBannerInfoActivity target) {
    // Uses the window's decor view as the root, so the layout must be in place first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BigBannerInfoActivity_ViewBinding(final BigBannerInfoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.titlebar_tv, "field 'titleView' and method 'OnClickView'");
    target.titleView = Utils.castView(view, R.id.titlebar_tv, "field 'titleView'", TextView.class);
    view7f09039d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    // The list bound here is the one BigBannerInfoActivity captures as the print bitmap.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_big_info, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.print_setting_tv, "field 'printSet' and method 'OnClickView'");
    target.printSet = Utils.castView(view, R.id.print_setting_tv, "field 'printSet'", TextView.class);
    view7f0902a5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    // The print view is needed only for its click and is not stored in the activity.
    view = Utils.findRequiredView(source, R.id.big_info_print, "method 'OnClickView'");
    view7f09005f = view;
    // Debounced: a second tap before the main thread re-enables clicks is dropped, so one quick
    // burst of taps starts one print.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BigBannerInfoActivity target = this.target;
    // Guards against a second unbind, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.mRecyclerView = null;
    target.printSet = null;

    view7f09039d.setOnClickListener(null);
    view7f09039d = null;
    view7f0902a5.setOnClickListener(null);
    view7f0902a5 = null;
    view7f09005f.setOnClickListener(null);
    view7f09005f = null;
  }
}
