/*
 * Binds AllFileFragment's four view fields from a root view, and clears them again on unbind. Each
 * lookup uses findRequiredViewAsType, which throws if the id is missing or the view has another
 * type. Because unbind nulls these fields, the fragment null-checks smartRefreshLayout and
 * emptyLayout before using them.
 */
package com.soltenia.myx.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soltenia.myx.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AllFileFragment_ViewBinding implements Unbinder {
  private AllFileFragment target;

  @UiThread
  public AllFileFragment_ViewBinding(AllFileFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.rv_SmartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'emptyLayout'", LinearLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'emptyView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllFileFragment target = this.target;
    // A second unbind finds target already cleared and throws, so each binding can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.smartRefreshLayout = null;
    target.emptyLayout = null;
    target.emptyView = null;
  }
}
