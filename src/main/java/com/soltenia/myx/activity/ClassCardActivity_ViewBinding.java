/*
 * Finds the title text and the lesson list under the given root view and stores them in the
 * activity's fields. It makes the title and the print view call OnClickView. unbind reverses each
 * step and works only once.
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
 * Binds the title and the lesson list, and routes the title and print clicks to OnClickView.
 */
public class ClassCardActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses the null to detect a second call.
     */
    private ClassCardActivity target;
    /**
     * Kept only so unbind can detach the title's listener.
     */
    private View titlebarTvView;
    private View classCardPrintView;

    @UiThread
    public ClassCardActivity_ViewBinding(final ClassCardActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent from source, so a layout without the title
        // fails here instead of later with a null field. The one view serves as both the field and
        // the click target.
        view = Utils.findRequiredView(source, R.id.titlebar_tv, "field 'mTitle' and method 'OnClickView'");
        target.mTitle = Utils.castView(view, R.id.titlebar_tv, "field 'mTitle'", TextView.class);
        titlebarTvView = view;
        // ButterKnife's debouncing listener drops a click that arrives before the previous click's
        // re-enable has run on the main thread, so a double tap calls OnClickView once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickView(p0);
            }
        });
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.class_card_recycler, "field 'mRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.class_card_print, "method 'OnClickView'");
        classCardPrintView = view;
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
        ClassCardActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first means any later call fails on the check above instead of touching
        // released views.
        this.target = null;

        target.mTitle = null;
        target.mRecyclerView = null;

        // Listeners are removed, not just forgotten, because each anonymous listener holds the
        // activity through the captured target.
        titlebarTvView.setOnClickListener(null);
        titlebarTvView = null;
        classCardPrintView.setOnClickListener(null);
        classCardPrintView = null;
    }
}
