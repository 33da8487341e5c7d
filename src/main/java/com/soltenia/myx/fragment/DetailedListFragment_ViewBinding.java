/*
 * Binds DetailedListFragment's RecyclerView field from a root view and nulls it on unbind. A
 * missing or wrongly typed view throws in the constructor, and a second unbind throws
 * IllegalStateException.
 */
package com.soltenia.myx.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soltenia.myx.R;

public class DetailedListFragment_ViewBinding implements Unbinder {
  private DetailedListFragment target;

  @UiThread
  public DetailedListFragment_ViewBinding(DetailedListFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailedListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
