/*
 * Binds PrintMouldActivity's title text, MagicIndicator and ViewPager from a root view into the
 * activity's fields, and sends debounced clicks on the title to the activity's OnClickView. unbind
 * undoes this only once: it clears the fields and detaches the title's listener, and a second call
 * throws IllegalStateException.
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

import net.lucode.hackware.magicindicator.MagicIndicator;

public class PrintMouldActivity_ViewBinding implements Unbinder {
  private PrintMouldActivity target;

  private View view7f09039d;

  @UiThread
  public PrintMouldActivity_ViewBinding(PrintMouldActivity target) {
    // Uses the window's decor view as the root, so it must run after the content view is set, or
    // the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrintMouldActivity_ViewBinding(final PrintMouldActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.titlebar_tv, "field 'mTitle' and method 'OnClickView'");
    target.mTitle = Utils.castView(view, R.id.titlebar_tv, "field 'mTitle'", TextView.class);
    // The title view is kept here so unbind can still remove its listener after mTitle has been
    // nulled.
    view7f09039d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.mould_magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.mViewPage = Utils.findRequiredViewAsType(source, R.id.mould_view_pager, "field 'mViewPage'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrintMouldActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail the null check above.
    this.target = null;

    target.mTitle = null;
    target.magicIndicator = null;
    target.mViewPage = null;

    view7f09039d.setOnClickListener(null);
    view7f09039d = null;
  }
}
