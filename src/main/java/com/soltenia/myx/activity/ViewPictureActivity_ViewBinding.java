/*
 * Binds the picture viewer: the title, collect and follow views are cast into activity fields and
 * also kept here, the print button is only kept, and the recycler is only assigned. A single
 * debouncing listener forwards every click to OnClickView. unbind clears the four activity fields
 * and the four listeners, and a second call throws.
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

/**
 * Binds the page title, the picture pager and the collect and follow buttons, and routes the
 * title, collect, print and follow clicks to OnClickView.
 */
public class ViewPictureActivity_ViewBinding implements Unbinder {
    /**
     * Non-null until unbind; the null check there relies on it.
     */
    private ViewPictureActivity target;
    private View titlebarTvView;
    private View collectView;
    private View printView;
    private View followView;

    @UiThread
    public ViewPictureActivity_ViewBinding(ViewPictureActivity target) {
        // The lookup starts at the window's decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ViewPictureActivity_ViewBinding(final ViewPictureActivity target, View source) {
        this.target = target;

        View view;
        // One listener serves all four views because doClick passes the tapped view through to
        // OnClickView.
        DebouncingOnClickListener click = new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickView(p0);
            }
        };
        // The description names both uses, so an error for a missing view mentions the field and
        // the method.
        view = Utils.findRequiredView(source, R.id.titlebar_tv, "field 'titleView' and method 'OnClickView'");
        // castView throws if the view found is not a TextView, reporting the field.
        target.titleView = Utils.castView(view, R.id.titlebar_tv, "field 'titleView'", TextView.class);
        titlebarTvView = view;
        view.setOnClickListener(click);
        // The recycler gets no click listener; paging is handled by the activity's scroll
        // listener.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.view_picture_recycler, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.view_picture_collect, "field 'collectView' and method 'OnClickView'");
        target.collectView = Utils.castView(view, R.id.view_picture_collect, "field 'collectView'", TextView.class);
        collectView = view;
        view.setOnClickListener(click);
        // Print has no activity field; the view is kept only so its listener can be removed.
        view = Utils.findRequiredView(source, R.id.view_picture_print, "method 'OnClickView'");
        printView = view;
        view.setOnClickListener(click);
        view = Utils.findRequiredView(source, R.id.view_picture_follow, "field 'followView' and method 'OnClickView'");
        target.followView = Utils.castView(view, R.id.view_picture_follow, "field 'followView'", TextView.class);
        followView = view;
        view.setOnClickListener(click);
    }

    @Override
    @CallSuper
    public void unbind() {
        ViewPictureActivity target = this.target;
        // A repeated unbind throws here, before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleView = null;
        target.recyclerView = null;
        target.collectView = null;
        target.followView = null;

        // Removing the listeners releases the shared listener's reference to the activity.
        titlebarTvView.setOnClickListener(null);
        titlebarTvView = null;
        collectView.setOnClickListener(null);
        collectView = null;
        printView.setOnClickListener(null);
        printView = null;
        followView.setOnClickListener(null);
        followView = null;
    }
}
