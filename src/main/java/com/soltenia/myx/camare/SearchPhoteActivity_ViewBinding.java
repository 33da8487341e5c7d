/*
 * Connects SearchPhoteActivity to its layout: the constructor fills six view fields by id,
 * checking each type, and gives the title, collect and print views debounced listeners that
 * forward to onViewClicked. unbind clears those fields and listeners and can run only once.
 */
package com.soltenia.myx.camare;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltenia.myx.R;

public class SearchPhoteActivity_ViewBinding implements Unbinder {
  private SearchPhoteActivity target;

  private View viewTitlebarTv;

  private View viewSearchPhotoCollect;

  private View viewSearchPhotoPrint;

  @UiThread
  public SearchPhoteActivity_ViewBinding(SearchPhoteActivity target) {
    // The decor view is used as root, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchPhoteActivity_ViewBinding(final SearchPhoteActivity target, View source) {
    this.target = target;

    View view;
    // The title view is both a bound field and a click target, so it is looked up once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.titlebar_tv, "field 'titleView' and method 'onViewClicked'");
    target.titleView = Utils.castView(view, R.id.titlebar_tv, "field 'titleView'", TextView.class);
    viewTitlebarTv = view;
    // A debouncing listener ignores a quick second tap, so a double tap does not run onViewClicked
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType throws IllegalStateException when the id is missing or its view is of
    // another type.
    target.questionLayout = Utils.findRequiredViewAsType(source, R.id.search_photo_layout, "field 'questionLayout'", LinearLayout.class);
    target.nameView = Utils.findRequiredViewAsType(source, R.id.search_photo_name, "field 'nameView'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.search_photo_img, "field 'imageView'", ImageView.class);
    target.typeView = Utils.findRequiredViewAsType(source, R.id.search_photo_types, "field 'typeView'", RecyclerView.class);
    // collectView doubles as the collect button, so its view is also kept for clearing its
    // listener in unbind.
    view = Utils.findRequiredView(source, R.id.search_photo_collect, "field 'collectView' and method 'onViewClicked'");
    target.collectView = Utils.castView(view, R.id.search_photo_collect, "field 'collectView'", TextView.class);
    viewSearchPhotoCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The print view has no field; only its listener is bound, and the view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.search_photo_print, "method 'onViewClicked'");
    viewSearchPhotoPrint = view;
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
    SearchPhoteActivity target = this.target;
    // A second unbind throws, since target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the activity no longer holds the views after unbinding.
    target.titleView = null;
    target.questionLayout = null;
    target.nameView = null;
    target.imageView = null;
    target.typeView = null;
    target.collectView = null;

    // Removing the listeners breaks the link from each view to the activity held by its anonymous
    // listener.
    viewTitlebarTv.setOnClickListener(null);
    viewTitlebarTv = null;
    viewSearchPhotoCollect.setOnClickListener(null);
    viewSearchPhotoCollect = null;
    viewSearchPhotoPrint.setOnClickListener(null);
    viewSearchPhotoPrint = null;
  }
}
