/*
 * Binds DetailedEdtActivity's recycler view, title view, image view and scroll view from a root
 * view, and sends clicks on the title and the add, remove, print and text buttons to OnClickView
 * through debouncing listeners. Each clicked view is kept in a field so unbind can remove its
 * listener. unbind then clears them and the activity's view fields, and a second call throws.
 */
package com.soltenia.myx.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltenia.myx.R;

public class DetailedEdtActivity_ViewBinding implements Unbinder {
  private DetailedEdtActivity target;

  private View view7f09039d;

  private View view7f090105;

  private View view7f0902bf;

  private View view7f090102;

  private View view7f09004c;

  @UiThread
  public DetailedEdtActivity_ViewBinding(DetailedEdtActivity target) {
    // Uses the window's decor view as root, so the activity's layout must be in place first; a
    // view missing from it makes the required lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailedEdtActivity_ViewBinding(final DetailedEdtActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.detailed_recycler, "field 'mRecyclerView'", RecyclerView.class);
    // The title view is both a bound field and a click target, so it is looked up once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.titlebar_tv, "field 'titleView' and method 'OnClickView'");
    target.titleView = Utils.castView(view, R.id.titlebar_tv, "field 'titleView'", TextView.class);
    view7f09039d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    // The image and scroll views are bound without click listeners, so unbind only nulls them.
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.titlebar_right_img, "field 'mImageView'", ImageView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.detailed_scrollview, "field 'mScrollView'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.add_list_item, "method 'OnClickView'");
    view7f09004c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.remove_list_item, "method 'OnClickView'");
    view7f0902bf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edt_print_btn, "method 'OnClickView'");
    view7f090102 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edt_txt_btn, "method 'OnClickView'");
    view7f090105 = view;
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
    DetailedEdtActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so a second unbind finds it null and throws.
    this.target = null;

    target.mRecyclerView = null;
    target.titleView = null;
    target.mImageView = null;
    target.mScrollView = null;

    // Each of the five click listeners is removed before its view reference is dropped.
    view7f09039d.setOnClickListener(null);
    view7f09039d = null;
    view7f09004c.setOnClickListener(null);
    view7f09004c = null;
    view7f0902bf.setOnClickListener(null);
    view7f0902bf = null;
    view7f090102.setOnClickListener(null);
    view7f090102 = null;
    view7f090105.setOnClickListener(null);
    view7f090105 = null;
  }
}
