/*
 * Binds CommentInfoListActivity's recycler view and title view from a root view and sends clicks
 * on the title and the comment bar to onClickeView, both through debouncing listeners. unbind
 * undoes this and may be called only once.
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

public class CommentInfoListActivity_ViewBinding implements Unbinder {
  private CommentInfoListActivity target;

  private View view7f09039d;

  private View view7f090350;

  @UiThread
  public CommentInfoListActivity_ViewBinding(CommentInfoListActivity target) {
    // Uses the window's decor view as root, so the activity's layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentInfoListActivity_ViewBinding(final CommentInfoListActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.comment_info_recycler, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.titlebar_tv, "field 'titleView' and method 'onClickeView'");
    target.titleView = Utils.castView(view, R.id.titlebar_tv, "field 'titleView'", TextView.class);
    // Clicked views are kept so unbind can remove their listeners.
    view7f09039d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickeView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.square_comment_layout, "method 'onClickeView'");
    view7f090350 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickeView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentInfoListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of touching the views again.
    this.target = null;

    // The activity's fields are nulled so it no longer refers to the bound views.
    target.recyclerView = null;
    target.titleView = null;

    view7f09039d.setOnClickListener(null);
    view7f09039d = null;
    view7f090350.setOnClickListener(null);
    view7f090350 = null;
  }
}
