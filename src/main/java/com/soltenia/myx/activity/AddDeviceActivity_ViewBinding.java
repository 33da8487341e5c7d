/*
 * Binds AddDeviceActivity's views to its fields and sends clicks on two of them to its
 * OnClickView, then undoes all of it in unbind. Either constructor searches one root view for each
 * id, checks the view's type and stores it in the activity. The two clickable views are also kept
 * in this class so their listeners can be removed later. unbind may run only once, and after it
 * the activity's bound fields are null.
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

public class AddDeviceActivity_ViewBinding implements Unbinder {
  private AddDeviceActivity target;

  private View view7f09039d;

  private View view7f0900d5;

  @UiThread
  public AddDeviceActivity_ViewBinding(AddDeviceActivity target) {
    // The window's decor view is the search root, so the activity's layout must already be in
    // place when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddDeviceActivity_ViewBinding(final AddDeviceActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.titlebar_tv, "field 'titleView' and method 'OnClickView'");
    target.titleView = Utils.castView(view, R.id.titlebar_tv, "field 'titleView'", TextView.class);
    view7f09039d = view;
    // Debounced: a second tap that comes before the main thread re-enables clicks is dropped, so a
    // quick double tap calls OnClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    target.tipView = Utils.findRequiredViewAsType(source, R.id.device_tips, "field 'tipView'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.device_recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.deviceInfo = Utils.findRequiredViewAsType(source, R.id.device_info_view, "field 'deviceInfo'", TextView.class);
    target.isConnectView = Utils.findRequiredViewAsType(source, R.id.device_isconnect, "field 'isConnectView'", TextView.class);
    target.tips = Utils.findRequiredViewAsType(source, R.id.device_tips_tv, "field 'tips'", TextView.class);
    // This view is looked up only for its click handler and is not stored in the activity.
    view = Utils.findRequiredView(source, R.id.device_zxing, "method 'OnClickView'");
    view7f0900d5 = view;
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
    AddDeviceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes any second unbind fail at the check above.
    this.target = null;

    target.titleView = null;
    target.tipView = null;
    target.mRecyclerView = null;
    target.deviceInfo = null;
    target.isConnectView = null;
    target.tips = null;

    // Removing the listeners drops their references to the activity.
    view7f09039d.setOnClickListener(null);
    view7f09039d = null;
    view7f0900d5.setOnClickListener(null);
    view7f0900d5 = null;
  }
}
