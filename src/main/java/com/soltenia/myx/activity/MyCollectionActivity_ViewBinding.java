/*
 * Puts MyCollectionActivity's grid into its recyclerView field and sends clicks on the back view
 * to OnClickView. unbind clears the field and removes the listener, and it throws if it is called
 * a second time.
 */
package com.soltenia.myx.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltenia.myx.R;

/**
 * Binds the grid of pictures and routes the back click to OnClickView; unbind undoes it.
 */
public class MyCollectionActivity_ViewBinding implements Unbinder {
    /**
     * A null target marks the bindings as cleared; unbind checks this before touching anything.
     */
    private MyCollectionActivity target;
    private View collectionBackView;

    @UiThread
    public MyCollectionActivity_ViewBinding(MyCollectionActivity target) {
        // The one-argument form searches the window's decor view, so it only finds views after the
        // activity's content has been set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyCollectionActivity_ViewBinding(final MyCollectionActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.collection_recycler, "field 'recyclerView'", RecyclerView.class);
        View view;
        // The back view is bound for its click only, so it gets no activity field and is kept here
        // just for unbind.
        view = Utils.findRequiredView(source, R.id.collection_back, "method 'OnClickView'");
        collectionBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickView(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyCollectionActivity target = this.target;
        // A repeat unbind throws rather than calling setOnClickListener on a null view.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;

        // Removing the listener lets the view drop the anonymous class that references the
        // activity.
        collectionBackView.setOnClickListener(null);
        collectionBackView = null;
    }
}
