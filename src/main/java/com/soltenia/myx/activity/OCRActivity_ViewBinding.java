/*
 * Wires an OCRActivity to its layout. The title and text fields are filled from the view tree, and
 * three views, the title among them, route their clicks to onViewClicked, which tells them apart
 * by id. unbind clears the fields and listeners and refuses a second call.
 */
package com.soltenia.myx.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltenia.myx.R;

public class OCRActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind.
   */
  private OCRActivity target;

  private View viewTitlebarTv;

  private View viewOcrTxtSet;

  private View viewOcrPrint;

  @UiThread
  public OCRActivity_ViewBinding(OCRActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OCRActivity_ViewBinding(final OCRActivity target, View source) {
    this.target = target;

    View view;
    // The title is both a field and a click target, so it is found once and then cast; castView
    // throws if it is not a TextView.
    view = Utils.findRequiredView(source, R.id.titlebar_tv, "field 'titleView' and method 'onViewClicked'");
    target.titleView = Utils.castView(view, R.id.titlebar_tv, "field 'titleView'", TextView.class);
    viewTitlebarTv = view;
    // Debounced: further clicks are dropped until this one has been handled and the main thread
    // has moved on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textView = Utils.findRequiredViewAsType(source, R.id.ocr_text, "field 'textView'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ocr_txt_set, "method 'onViewClicked'");
    viewOcrTxtSet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ocr_print, "method 'onViewClicked'");
    viewOcrPrint = view;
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
    OCRActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.textView = null;

    // Detaches each listener so none can reach the released activity.
    viewTitlebarTv.setOnClickListener(null);
    viewTitlebarTv = null;
    viewOcrTxtSet.setOnClickListener(null);
    viewOcrTxtSet = null;
    viewOcrPrint.setOnClickListener(null);
    viewOcrPrint = null;
  }
}
