/*
 * Binds HomeFragment's views with ButterKnife. The constructor looks up the grid and eight
 * clickable views in the inflated layout, stores three of them on the fragment, and sends every
 * click through a debouncing listener to OnClickView. Each clickable view is also held here so
 * that unbind can detach its listener and drop the references; after that, the binding cannot be
 * cleared again.
 */
package com.soltenia.myx.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltenia.myx.R;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses that null to detect a second call.
   */
  private HomeFragment target;

  /**
   * Clickable views held only so that unbind can remove their listeners. Each one is assigned
   * right after its lookup in the constructor.
   */
  private View view7f090150;

  private View view7f09004b;

  private View view7f09014a;

  private View view7f09014d;

  private View view7f09014c;

  private View view7f09014b;

  private View view7f09014f;

  private View view7f09014e;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_home, "field 'mRv'", RecyclerView.class);
    // home_page_type and add_device_layout are both stored on the fragment and also given click
    // listeners.
    view = Utils.findRequiredView(source, R.id.home_page_type, "field 'typeView' and method 'OnClickView'");
    target.typeView = Utils.castView(view, R.id.home_page_type, "field 'typeView'", TextView.class);
    view7f090150 = view;
    // The debouncing listener filters rapid repeat clicks before the fragment's own one-second
    // guard is reached.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_device_layout, "field 'addService' and method 'OnClickView'");
    target.addService = Utils.castView(view, R.id.add_device_layout, "field 'addService'", TextView.class);
    view7f09004b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    // The remaining six views are click targets only and are not stored on the fragment.
    view = Utils.findRequiredView(source, R.id.home_page_edt_id, "method 'OnClickView'");
    view7f09014a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_page_sao_id, "method 'OnClickView'");
    view7f09014d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_page_newbie, "method 'OnClickView'");
    view7f09014c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_page_lable, "method 'OnClickView'");
    view7f09014b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_page_stu, "method 'OnClickView'");
    view7f09014f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_page_search, "method 'OnClickView'");
    view7f09014e = view;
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
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
    target.typeView = null;
    target.addService = null;

    view7f090150.setOnClickListener(null);
    view7f090150 = null;
    view7f09004b.setOnClickListener(null);
    view7f09004b = null;
    view7f09014a.setOnClickListener(null);
    view7f09014a = null;
    view7f09014d.setOnClickListener(null);
    view7f09014d = null;
    view7f09014c.setOnClickListener(null);
    view7f09014c = null;
    view7f09014b.setOnClickListener(null);
    view7f09014b = null;
    view7f09014f.setOnClickListener(null);
    view7f09014f = null;
    view7f09014e.setOnClickListener(null);
    view7f09014e = null;
  }
}
