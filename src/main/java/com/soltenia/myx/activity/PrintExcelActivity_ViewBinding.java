/*
 * Connects a PrintExcelActivity to its layout. The pager is looked up and stored, and the title
 * and three tab views are each stored in the activity and given a debounced listener that calls
 * onViewClicked. The four clickable views are also kept here, so unbind can detach their listeners
 * after clearing the activity's fields; a second unbind throws.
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
 * Binds the pager, the title and the three tabs, and routes their clicks into onViewClicked; unbind
 * undoes all of it.
 */
public class PrintExcelActivity_ViewBinding implements Unbinder {
  private PrintExcelActivity target;
  /**
   * Kept apart from target.titleView because that field is nulled in unbind before this listener
   * is removed.
   */
  private View titlebarTvView;
  private View pdfTabView;
  private View wordTabView;
  private View excelTabView;

  @UiThread
  public PrintExcelActivity_ViewBinding(PrintExcelActivity target) {
    // Binds against the decor view, so the whole window is searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrintExcelActivity_ViewBinding(final PrintExcelActivity target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.print_excel_pager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.titlebar_tv, "field 'titleView' and method 'onViewClicked'");
    target.titleView = Utils.castView(view, R.id.titlebar_tv, "field 'titleView'", TextView.class);
    titlebarTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Found once and used twice: castView stores it as the tab field, then the same view gets the
    // listener. castView throws IllegalStateException if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.print_excel_pdf, "field 'pdfTab' and method 'onViewClicked'");
    target.pdfTab = Utils.castView(view, R.id.print_excel_pdf, "field 'pdfTab'", TextView.class);
    pdfTabView = view;
    // Drops a repeat click that arrives before the previous one has been handled, so a fast double
    // tap is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.print_excel_word, "field 'wordTab' and method 'onViewClicked'");
    target.wordTab = Utils.castView(view, R.id.print_excel_word, "field 'wordTab'", TextView.class);
    wordTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.print_excel_excel, "field 'excelTab' and method 'onViewClicked'");
    target.excelTab = Utils.castView(view, R.id.print_excel_excel, "field 'excelTab'", TextView.class);
    excelTabView = view;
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
    PrintExcelActivity target = this.target;
    // A null target means unbind already ran. The field is cleared right after, so only the first
    // call gets past this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.titleView = null;
    target.pdfTab = null;
    target.wordTab = null;
    target.excelTab = null;

    // Listeners are removed after the fields are nulled; without this the tabs could still call
    // onViewClicked on the released activity.
    titlebarTvView.setOnClickListener(null);
    titlebarTvView = null;
    pdfTabView.setOnClickListener(null);
    pdfTabView = null;
    wordTabView.setOnClickListener(null);
    wordTabView = null;
    excelTabView.setOnClickListener(null);
    excelTabView = null;
  }
}
