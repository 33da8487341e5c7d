/*
 * Wires SquareFragment to its layout: the feed RecyclerView becomes a field, and clicks on the
 * publish button are forwarded to onClickView. The button is kept in a field so unbind can detach
 * its listener; unbind clears everything and throws if called a second time.
 */
package com.soltenia.myx.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltenia.myx.R;

/**
 * Binds SquareFragment's feed and routes the publish button to onClickView; unbind clears both.
 */
public class SquareFragment_ViewBinding implements Unbinder {
    private SquareFragment target;
    /**
     * Kept only so that unbind can remove the click listener.
     */
    private View squareReleaseView;

    @UiThread
    public SquareFragment_ViewBinding(final SquareFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.square_recycler, "field 'recyclerView'", RecyclerView.class);
        View view = Utils.findRequiredView(source, R.id.square_release, "method 'onClickView'");
        squareReleaseView = view;
        // DebouncingOnClickListener drops a click that comes right after another one, so a double
        // tap opens the publish screen only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SquareFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        // Removing the listener stops the button from holding a reference to the fragment after
        // unbind.
        squareReleaseView.setOnClickListener(null);
        squareReleaseView = null;
    }
}
