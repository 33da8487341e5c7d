/*
 * Connects a NotificationActivity to its layout. Four views are looked up by id and written into
 * the activity's fields, and four more get click listeners that all call the activity's single
 * OnClickView handler, which must tell them apart by view id. The binding keeps the activity and
 * the clickable views so that unbind can clear the fields and detach every listener; unbind may
 * run only once.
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
 * Binds the letter list and the notice counts and routes the back and notice clicks to
 * OnClickView; unbind undoes it.
 */
public class NotificationActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null afterwards marks the binding as cleared, which makes a second unbind
     * throw.
     */
    private NotificationActivity target;
    /**
     * Kept only so unbind can remove the listener set on this view; the activity has no field for
     * it.
     */
    private View notificationBackView;
    private View notificationCommentView;
    private View notificationLikeView;
    private View notificationSystemView;

    /**
     * Searches the window's decor view, so the ids may sit anywhere in the activity's content.
     */
    @UiThread
    public NotificationActivity_ViewBinding(NotificationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NotificationActivity_ViewBinding(final NotificationActivity target, View source) {
        this.target = target;

        // Each required lookup throws IllegalStateException naming the field when the id is
        // missing or the view has the wrong type, so a layout change fails here rather than later
        // on a null field.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.notification_recycler, "field 'recyclerView'", RecyclerView.class);
        target.commentCount = Utils.findRequiredViewAsType(source, R.id.notification_comment_count, "field 'commentCount'", TextView.class);
        target.likeCount = Utils.findRequiredViewAsType(source, R.id.notification_like_count, "field 'likeCount'", TextView.class);
        target.systemCount = Utils.findRequiredViewAsType(source, R.id.notification_system_count, "field 'systemCount'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.notification_back, "method 'OnClickView'");
        notificationBackView = view;
        // The debouncing listener drops further clicks until this one has been handled and the
        // main thread has run once more, so a double tap cannot open a screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.notification_comment, "method 'OnClickView'");
        notificationCommentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.notification_like, "method 'OnClickView'");
        notificationLikeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.notification_system, "method 'OnClickView'");
        notificationSystemView = view;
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
        NotificationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before anything else, so a repeated call is still reported as already cleared
        // even if a later step throws.
        this.target = null;

        target.recyclerView = null;
        target.commentCount = null;
        target.likeCount = null;
        target.systemCount = null;

        // Removing the listeners stops them from calling into the activity after it has been
        // released.
        notificationBackView.setOnClickListener(null);
        notificationBackView = null;
        notificationCommentView.setOnClickListener(null);
        notificationCommentView = null;
        notificationLikeView.setOnClickListener(null);
        notificationLikeView = null;
        notificationSystemView.setOnClickListener(null);
        notificationSystemView = null;
    }
}
