/*
 * Binds EditNoteActivity's fields to the views in its layout and routes clicks on six of them to
 * OnClickView. The constructor looks up each id under the source view, casts it to the field's
 * type and assigns it into the activity, keeping each clickable view so its listener can be
 * detached later. unbind nulls the activity's fields, removes every listener, and may run only
 * once per binding.
 */
package com.soltenia.myx.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltenia.myx.R;
import com.soltenia.myx.zoom.ZoomViewLayout2;

public class EditNoteActivity_ViewBinding implements Unbinder {
  private EditNoteActivity target;

  private View txtBtnView;

  private View imgBtnView;

  private View sucaiBtnView;

  private View printBtnView;

  private View titleTvView;

  private View rightTvView;

  @UiThread
  public EditNoteActivity_ViewBinding(EditNoteActivity target) {
    // The window's decor view is the search root, so ids are found anywhere in the activity's
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditNoteActivity_ViewBinding(final EditNoteActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the field and method if this id is
    // missing from the layout.
    view = Utils.findRequiredView(source, R.id.edt_note_txt_btn, "field 'txtBtn' and method 'OnClickView'");
    target.txtBtn = Utils.castView(view, R.id.edt_note_txt_btn, "field 'txtBtn'", Button.class);
    // Kept so unbind can remove this view's listener.
    txtBtnView = view;
    // All six clickable views use the same listener, and OnClickView tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edt_note_img_btn, "field 'imgBtn' and method 'OnClickView'");
    target.imgBtn = Utils.castView(view, R.id.edt_note_img_btn, "field 'imgBtn'", Button.class);
    imgBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edt_note_sucai_btn, "field 'sucaiBtn' and method 'OnClickView'");
    target.sucaiBtn = Utils.castView(view, R.id.edt_note_sucai_btn, "field 'sucaiBtn'", Button.class);
    sucaiBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edt_note_print_btn, "field 'printBtn' and method 'OnClickView'");
    target.printBtn = Utils.castView(view, R.id.edt_note_print_btn, "field 'printBtn'", Button.class);
    printBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.titlebar_tv, "field 'titleTv' and method 'OnClickView'");
    target.titleTv = Utils.castView(view, R.id.titlebar_tv, "field 'titleTv'", TextView.class);
    titleTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.titlebar_right_tv, "field 'mRightTv' and method 'OnClickView'");
    target.mRightTv = Utils.castView(view, R.id.titlebar_right_tv, "field 'mRightTv'", TextView.class);
    rightTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    // These two views get no click handler, only a typed lookup.
    target.zoomViewLayout = Utils.findRequiredViewAsType(source, R.id.edt_note_zoom_layout, "field 'zoomViewLayout'", ZoomViewLayout2.class);
    target.mEdt = Utils.findRequiredViewAsType(source, R.id.edt_note_input_et, "field 'mEdt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditNoteActivity target = this.target;
    // A second unbind throws; target is nulled first so that second call fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtBtn = null;
    target.imgBtn = null;
    target.sucaiBtn = null;
    target.printBtn = null;
    target.titleTv = null;
    target.mRightTv = null;
    target.zoomViewLayout = null;
    target.mEdt = null;

    // Removing the listeners drops the views' references to the activity through the anonymous
    // listener classes.
    txtBtnView.setOnClickListener(null);
    txtBtnView = null;
    imgBtnView.setOnClickListener(null);
    imgBtnView = null;
    sucaiBtnView.setOnClickListener(null);
    sucaiBtnView = null;
    printBtnView.setOnClickListener(null);
    printBtnView = null;
    titleTvView.setOnClickListener(null);
    titleTvView = null;
    rightTvView.setOnClickListener(null);
    rightTvView = null;
  }
}
