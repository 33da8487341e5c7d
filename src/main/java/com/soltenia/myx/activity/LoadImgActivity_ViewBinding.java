/*
 * Attaches LoadImgActivity's image views, title label, settings label and print button to its
 * fields. Taps on the three clickable views are sent to OnClickView. The constructor finds each
 * required view by id and casts it to the field's type. The print button has no field, so only its
 * view reference is kept, for unbind. unbind nulls the five fields, detaches the three listeners,
 * and throws if called again.
 */
package com.soltenia.myx.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltenia.myx.R;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

public class LoadImgActivity_ViewBinding implements Unbinder {
  private LoadImgActivity target;

  private View view2131297181;

  private View view2131296933;

  private View view2131296918;

  @UiThread
  public LoadImgActivity_ViewBinding(LoadImgActivity target) {
    // Searching the decor view means the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoadImgActivity_ViewBinding(final LoadImgActivity target, View source) {
    this.target = target;

    View view;
    target.ivBig = Utils.findRequiredViewAsType(source, R.id.iv_big, "field 'ivBig'", ImageView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.load_scrollview, "field 'scrollView'", ScrollView.class);
    target.scaleImageView = Utils.findRequiredViewAsType(source, R.id.sub_imageview, "field 'scaleImageView'", SubsamplingScaleImageView.class);
    // The title and settings views each serve both a field and a click handler, so one lookup
    // covers both uses. The description string names both uses in any missing-view error.
    view = Utils.findRequiredView(source, R.id.titlebar_tv, "field 'titleView' and method 'OnClickView'");
    target.titleView = Utils.castView(view, R.id.titlebar_tv, "field 'titleView'", TextView.class);
    view2131297181 = view;
    // All three listeners pass the clicked view p0, which OnClickView switches on by id. The
    // debouncing wrapper drops rapid repeat clicks before OnClickView's own one-second check runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.print_setting_tv, "field 'printSet' and method 'OnClickView'");
    target.printSet = Utils.castView(view, R.id.print_setting_tv, "field 'printSet'", TextView.class);
    view2131296933 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    // print_load_btn is looked up only so its click handler can be attached.
    view = Utils.findRequiredView(source, R.id.print_load_btn, "method 'OnClickView'");
    view2131296918 = view;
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
    LoadImgActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeat call hit the exception above.
    this.target = null;

    target.ivBig = null;
    target.scrollView = null;
    target.scaleImageView = null;
    target.titleView = null;
    target.printSet = null;

    // Removing the listeners stops the retained views from calling back into the activity after
    // unbinding.
    view2131297181.setOnClickListener(null);
    view2131297181 = null;
    view2131296933.setOnClickListener(null);
    view2131296933 = null;
    view2131296918.setOnClickListener(null);
    view2131296918 = null;
  }
}
