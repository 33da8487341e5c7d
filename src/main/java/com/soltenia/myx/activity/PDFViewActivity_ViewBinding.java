/*
 * Looks up a PDFViewActivity's pager and title by id, stores them in the activity, and sends the
 * clicks of six views, the title included, to the one onViewClicked handler, which has to branch
 * on the view id. The six views are held here because the activity has a field for the title only.
 * unbind uses them to remove each listener and then forgets them.
 */
package com.soltenia.myx.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltenia.myx.R;

/**
 * Binds the page pager and the title, and routes the title and the five bottom buttons into
 * onViewClicked; unbind undoes all of it.
 */
public class PDFViewActivity_ViewBinding implements Unbinder {
  private PDFViewActivity target;
  /**
   * The same view as target.titleView, kept separately so its listener can still be removed after
   * that field is cleared.
   */
  private View titlebarTvView;
  private View pdfPrintView;
  private View pdfPrintSetView;
  private View pdfPrintEdtView;
  private View pdfZuoView;
  private View pdfYouView;

  @UiThread
  public PDFViewActivity_ViewBinding(PDFViewActivity target) {
    // The decor view spans the whole window, so the ids can sit anywhere in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PDFViewActivity_ViewBinding(final PDFViewActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming the field if the id is missing or the view is not a
    // ViewPager, so a layout change fails at bind time.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.pdf_view_page, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.titlebar_tv, "field 'titleView' and method 'onViewClicked'");
    target.titleView = Utils.castView(view, R.id.titlebar_tv, "field 'titleView'", TextView.class);
    titlebarTvView = view;
    // Each listener is debounced: a second click arriving before the first has been handled is
    // dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pdf_print, "method 'onViewClicked'");
    pdfPrintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pdf_print_set, "method 'onViewClicked'");
    pdfPrintSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pdf_print_edt, "method 'onViewClicked'");
    pdfPrintEdtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pdf_zuo, "method 'onViewClicked'");
    pdfZuoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pdf_you, "method 'onViewClicked'");
    pdfYouView = view;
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
    PDFViewActivity target = this.target;
    // this.target doubles as the bound flag; once unbind sets it to null, any later call throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled first and then every listener is removed, so none can call
    // onViewClicked on a released activity.
    target.viewPager = null;
    target.titleView = null;

    titlebarTvView.setOnClickListener(null);
    titlebarTvView = null;
    pdfPrintView.setOnClickListener(null);
    pdfPrintView = null;
    pdfPrintSetView.setOnClickListener(null);
    pdfPrintSetView = null;
    pdfPrintEdtView.setOnClickListener(null);
    pdfPrintEdtView = null;
    pdfZuoView.setOnClickListener(null);
    pdfZuoView = null;
    pdfYouView.setOnClickListener(null);
    pdfYouView = null;
  }
}
