/*
 * Binds WrongListActivity's title, right title text, recycler and delete button to its fields, and
 * sends clicks on the three clickable ones to onViewClicked. unbind nulls those fields and removes
 * the listeners. The clicked views are held here so their listeners can still be detached after
 * the activity's fields are cleared.
 */
package com.soltenia.myx.activity;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltenia.myx.R;

public class WrongListActivity_ViewBinding implements Unbinder {
  private WrongListActivity target;

  private View viewTitlebarTv;

  private View viewTitlebarRightTv;

  private View viewWrongListDelete;

  @UiThread
  public WrongListActivity_ViewBinding(WrongListActivity target) {
    // Searches from the decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WrongListActivity_ViewBinding(final WrongListActivity target, View source) {
    this.target = target;

    View view;
    // A missing id throws straight away, with the field and method named in the message.
    view = Utils.findRequiredView(source, R.id.titlebar_tv, "field 'titleView' and method 'onViewClicked'");
    target.titleView = Utils.castView(view, R.id.titlebar_tv, "field 'titleView'", TextView.class);
    viewTitlebarTv = view;
    // Debounced: a second tap that arrives before the first is handled is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.titlebar_right_tv, "field 'rightView' and method 'onViewClicked'");
    target.rightView = Utils.castView(view, R.id.titlebar_right_tv, "field 'rightView'", TextView.class);
    viewTitlebarRightTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.wrong_list_recycler, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.wrong_list_delete, "field 'deleteView' and method 'onViewClicked'");
    target.deleteView = Utils.castView(view, R.id.wrong_list_delete, "field 'deleteView'", TextView.class);
    viewWrongListDelete = view;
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
    WrongListActivity target = this.target;
    // Calling unbind twice throws, since target is nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.rightView = null;
    target.recyclerView = null;
    target.deleteView = null;

    viewTitlebarTv.setOnClickListener(null);
    viewTitlebarTv = null;
    viewTitlebarRightTv.setOnClickListener(null);
    viewTitlebarRightTv = null;
    viewWrongListDelete.setOnClickListener(null);
    viewWrongListDelete = null;
  }
}
