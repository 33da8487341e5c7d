/*
 * Looks up SourceFragment's two RecyclerViews in the inflated layout, assigns them to its fields
 * and later clears them. unbind can run only once per binding: it drops the target first, so a
 * second call throws.
 */
package com.soltenia.myx.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soltenia.myx.R;

/**
 * Binds SourceFragment's tab strip and picture grid and clears them in unbind.
 */
public class SourceFragment_ViewBinding implements Unbinder {
    private SourceFragment target;

    @UiThread
    public SourceFragment_ViewBinding(SourceFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is missing from the layout or the view is not a
        // RecyclerView, and names the field in the message.
        target.tabRecycler = Utils.findRequiredViewAsType(source, R.id.source_tab_recycler, "field 'tabRecycler'", RecyclerView.class);
        target.listRecycler = Utils.findRequiredViewAsType(source, R.id.source_list_recycler, "field 'listRecycler'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SourceFragment target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabRecycler = null;
        target.listRecycler = null;
    }
}
