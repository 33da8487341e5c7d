/*
 * Wires OcrPhotoActivity to its layout: the constructor finds the title view, stores it in
 * titleView, and gives the title, camera and album views debounced click listeners that all
 * forward to onViewClicked. unbind undoes all of this and can run once only.
 */
package com.soltenia.myx.camare;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltenia.myx.R;

public class OcrPhotoActivity_ViewBinding implements Unbinder {
  private OcrPhotoActivity target;

  private View viewTitlebarTv;

  private View viewOcrPhotoCamera;

  private View viewOcrPhotoAlbum;

  @UiThread
  public OcrPhotoActivity_ViewBinding(OcrPhotoActivity target) {
    // With no root given, the activity's decor view is searched, so the content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OcrPhotoActivity_ViewBinding(final OcrPhotoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException with this description when the id is not in
    // the layout.
    view = Utils.findRequiredView(source, R.id.titlebar_tv, "field 'titleView' and method 'onViewClicked'");
    target.titleView = Utils.castView(view, R.id.titlebar_tv, "field 'titleView'", TextView.class);
    viewTitlebarTv = view;
    // A debouncing listener ignores a second tap that comes in quick succession, so a double tap
    // does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The camera and album views have no field; only their listeners are bound, and the views are
    // kept so unbind can clear them.
    view = Utils.findRequiredView(source, R.id.ocr_photo_camera, "method 'onViewClicked'");
    viewOcrPhotoCamera = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ocr_photo_album, "method 'onViewClicked'");
    viewOcrPhotoAlbum = view;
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
    OcrPhotoActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;

    // Clearing the listeners breaks the link from each view to the activity held by its anonymous
    // listener.
    viewTitlebarTv.setOnClickListener(null);
    viewTitlebarTv = null;
    viewOcrPhotoCamera.setOnClickListener(null);
    viewOcrPhotoCamera = null;
    viewOcrPhotoAlbum.setOnClickListener(null);
    viewOcrPhotoAlbum = null;
  }
}
