/*
 * Connects LearnEnglishActivity's annotated fields and click handler to views in its layout, and
 * undoes that on unbind. The constructor looks up each required view by id and assigns it to the
 * target field. It keeps the title view so unbind can remove that view's listener. unbind clears
 * the fields and the listener and may run only once.
 */
package com.soltenia.myx.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltenia.myx.R;

public class LearnEnglishActivity_ViewBinding implements Unbinder {
  private LearnEnglishActivity target;

  private View view2131297181;

  @UiThread
  public LearnEnglishActivity_ViewBinding(LearnEnglishActivity target) {
    // The one-argument form searches the activity's decor view, so it must be called after the
    // content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LearnEnglishActivity_ViewBinding(final LearnEnglishActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.titlebar_tv, "field 'titlebarTv' and method 'onViewClicked'");
    target.titlebarTv = Utils.castView(view, R.id.titlebar_tv, "field 'titlebarTv'", TextView.class);
    view2131297181 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession before forwarding to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.engRecycle = Utils.findRequiredViewAsType(source, R.id.eng_recycle, "field 'engRecycle'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LearnEnglishActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw at the check above.
    this.target = null;

    target.titlebarTv = null;
    target.engRecycle = null;

    view2131297181.setOnClickListener(null);
    view2131297181 = null;
  }
}
