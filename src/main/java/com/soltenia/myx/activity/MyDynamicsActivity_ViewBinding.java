/*
 * Puts MyDynamicsActivity's post list into its recyclerView field and sends clicks on the back
 * view to OnClickView. unbind clears the field and the listener, and it throws on a second call.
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
 * Binds the list of posts and routes the back click to OnClickView; unbind undoes it.
 */
public class MyDynamicsActivity_ViewBinding implements Unbinder {
    /**
     * A null target means unbind has already run.
     */
    private MyDynamicsActivity target;
    private View dynamicsBackView;

    @UiThread
    public MyDynamicsActivity_ViewBinding(MyDynamicsActivity target) {
        // The decor view is searched, which only works once the activity's layout has been set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyDynamicsActivity_ViewBinding(final MyDynamicsActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.dynamics_recycler, "field 'recyclerView'", RecyclerView.class);
        View view;
        // The back view is used only for its click, so it is kept here for unbind and not given an
        // activity field.
        view = Utils.findRequiredView(source, R.id.dynamics_back, "method 'OnClickView'");
        dynamicsBackView = view;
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
        MyDynamicsActivity target = this.target;
        // The guard throws on a repeat call before any null view is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;

        // Removing the listener breaks the link from the view back to the activity.
        dynamicsBackView.setOnClickListener(null);
        dynamicsBackView = null;
    }
}
