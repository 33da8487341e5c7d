/*
 * Fills the activity's title and list fields from the layout and hooks the back view to
 * OnClickView through a debounced listener. The back view is kept so unbind can detach it; unbind
 * nulls the fields and throws on a second call.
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
 * Binds the title and the notices and routes the back click to OnClickView; unbind undoes it.
 */
public class NotifyInfoActivity_ViewBinding implements Unbinder {
    private NotifyInfoActivity target;
    private View notifyInfoBackView;

    @UiThread
    public NotifyInfoActivity_ViewBinding(NotifyInfoActivity target) {
        // Uses the window's decor view as the root searched for the ids.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NotifyInfoActivity_ViewBinding(final NotifyInfoActivity target, View source) {
        this.target = target;

        // Throws IllegalStateException if the id is absent or the view is not a TextView.
        target.titleView = Utils.findRequiredViewAsType(source, R.id.notify_info_title, "field 'titleView'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.notify_info_recycler, "field 'recyclerView'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.notify_info_back, "method 'OnClickView'");
        notifyInfoBackView = view;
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
        NotifyInfoActivity target = this.target;
        // The target is nulled next, so this check is what turns a repeated unbind into an error.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleView = null;
        target.recyclerView = null;

        notifyInfoBackView.setOnClickListener(null);
        notifyInfoBackView = null;
    }
}
