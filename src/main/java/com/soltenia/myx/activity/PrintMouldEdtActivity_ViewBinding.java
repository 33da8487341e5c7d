/*
 * Binds PrintMouldEdtActivity's card, title, right title text, edit box and layout from a root
 * view, and routes clicks on the title, print_mould and print_txt to OnClickView through debounced
 * listeners. Each clickable view is kept in its own field so that unbind can detach its listener.
 * unbind works only once: it clears target, nulls the five bound fields and removes the three
 * listeners, and a second call throws IllegalStateException.
 */
package com.soltenia.myx.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltenia.myx.R;
import com.meetsl.scardview.SCardView;

public class PrintMouldEdtActivity_ViewBinding implements Unbinder {
  private PrintMouldEdtActivity target;

  private View view7f09039d;

  private View view7f090297;

  private View view7f0902a7;

  @UiThread
  public PrintMouldEdtActivity_ViewBinding(PrintMouldEdtActivity target) {
    // The decor view is the root, so binding must follow setting the content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrintMouldEdtActivity_ViewBinding(final PrintMouldEdtActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from the root or the view has another type.
    target.mCardView = Utils.findRequiredViewAsType(source, R.id.print_mould_cardview, "field 'mCardView'", SCardView.class);
    view = Utils.findRequiredView(source, R.id.titlebar_tv, "field 'mTitle' and method 'OnClickView'");
    target.mTitle = Utils.castView(view, R.id.titlebar_tv, "field 'mTitle'", TextView.class);
    view7f09039d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    target.mRightTv = Utils.findRequiredViewAsType(source, R.id.titlebar_right_tv, "field 'mRightTv'", TextView.class);
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.print_mould_edt, "field 'mEditText'", EditText.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.print_mould_layout, "field 'linearLayout'", LinearLayout.class);
    // print_mould and print_txt get no field; they are looked up only to receive clicks.
    view = Utils.findRequiredView(source, R.id.print_mould, "method 'OnClickView'");
    view7f090297 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.print_txt, "method 'OnClickView'");
    view7f0902a7 = view;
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
    PrintMouldEdtActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the rest means a repeated unbind call fails the check instead of
    // clearing twice.
    this.target = null;

    target.mCardView = null;
    target.mTitle = null;
    target.mRightTv = null;
    target.mEditText = null;
    target.linearLayout = null;

    // Each listener is removed so the views no longer call into the unbound activity.
    view7f09039d.setOnClickListener(null);
    view7f09039d = null;
    view7f090297.setOnClickListener(null);
    view7f090297 = null;
    view7f0902a7.setOnClickListener(null);
    view7f0902a7 = null;
  }
}
