/*
 * Looks up the four views of ExcelFragment in its inflated layout, stores them in its fields, and
 * clears those fields again on unbind.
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

public class ExcelFragment_ViewBinding implements Unbinder {
  private ExcelFragment target;

  @UiThread
  public ExcelFragment_ViewBinding(ExcelFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.rv_SmartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'emptyLayout'", LinearLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'emptyView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExcelFragment target = this.target;
    // A second unbind throws, because target is cleared here first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Afterwards the fragment's handler finds null views, so it checks them before use.
    target.mRecyclerView = null;
    target.smartRefreshLayout = null;
    target.emptyLayout = null;
    target.emptyView = null;
  }
}
