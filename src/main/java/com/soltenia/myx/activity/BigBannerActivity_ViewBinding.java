/*
 * Binds BigBannerActivity's title, right title text, input box, list, three buttons and length
 * label. Clicks on the title and on the three buttons go to OnClickView. Each clickable view is
 * kept in its own field so unbind can detach its listener after clearing the activity's fields.
 * The layout must be set before construction, and unbind may run only once.
 */
package com.soltenia.myx.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltenia.myx.R;

public class BigBannerActivity_ViewBinding implements Unbinder {
  private BigBannerActivity target;

  /**
   * Holds the title view so unbind can remove its click listener; the three fields below do the
   * same for the buttons.
   */
  private View view7f09039d;

  private View view7f090063;

  private View view7f09005e;

  private View view7f090061;

  @UiThread
  public BigBannerActivity_ViewBinding(BigBannerActivity target) {
    // Searches the whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BigBannerActivity_ViewBinding(final BigBannerActivity target, View source) {
    this.target = target;

    View view;
    // A missing id throws here with this description in the message, so the layout ids and the
    // field names must stay in step.
    view = Utils.findRequiredView(source, R.id.titlebar_tv, "field 'mTitle' and method 'OnClickView'");
    target.mTitle = Utils.castView(view, R.id.titlebar_tv, "field 'mTitle'", TextView.class);
    view7f09039d = view;
    // Debounced, so a rapid double tap calls OnClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    // mRightTv is bound but gets no click handler here.
    target.mRightTv = Utils.findRequiredViewAsType(source, R.id.titlebar_right_tv, "field 'mRightTv'", TextView.class);
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.big_edt, "field 'mEditText'", EditText.class);
    target.rvBig = Utils.findRequiredViewAsType(source, R.id.big_rv, "field 'rvBig'", RecyclerView.class);
    // Each button is both stored as a field and given a click handler, so its view is looked up
    // once and then cast.
    view = Utils.findRequiredView(source, R.id.big_shu, "field 'shuBtn' and method 'OnClickView'");
    target.shuBtn = Utils.castView(view, R.id.big_shu, "field 'shuBtn'", Button.class);
    view7f090063 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.big_heng, "field 'hengBtn' and method 'OnClickView'");
    target.hengBtn = Utils.castView(view, R.id.big_heng, "field 'hengBtn'", Button.class);
    view7f09005e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.big_print, "field 'printBtn' and method 'OnClickView'");
    target.printBtn = Utils.castView(view, R.id.big_print, "field 'printBtn'", Button.class);
    view7f090061 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    // lengthTv is the label that BigBannerActivity rewrites in afterTextChanged.
    target.lengthTv = Utils.findRequiredViewAsType(source, R.id.big_text_length, "field 'lengthTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BigBannerActivity target = this.target;
    // A second unbind fails here because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mRightTv = null;
    target.mEditText = null;
    target.rvBig = null;
    target.shuBtn = null;
    target.hengBtn = null;
    target.printBtn = null;
    target.lengthTv = null;

    // Removing the listeners drops their references to the activity.
    view7f09039d.setOnClickListener(null);
    view7f09039d = null;
    view7f090063.setOnClickListener(null);
    view7f090063 = null;
    view7f09005e.setOnClickListener(null);
    view7f09005e = null;
    view7f090061.setOnClickListener(null);
    view7f090061 = null;
  }
}
