/*
 * One debouncing listener instance serves both the title and send views, and OnClickView tells
 * them apart by id. The post list, the comment list and the input go straight into the activity's
 * fields. The two clickable views are kept here only so unbind can detach them. Build after the
 * content view is set; unbind once.
 */
package com.soltenia.myx.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltenia.myx.R;

/**
 * Binds the post, the comment list and the comment field, and routes the title and send clicks to
 * OnClickView.
 */
public class SquareInfoActivity_ViewBinding implements Unbinder {
    /**
     * Nulled in unbind; a null value means unbind has already run.
     */
    private SquareInfoActivity target;
    private View titlebarTvView;
    private View sendView;

    @UiThread
    public SquareInfoActivity_ViewBinding(SquareInfoActivity target) {
        // The lookup starts at the decor view, so the window content must already be inflated.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SquareInfoActivity_ViewBinding(final SquareInfoActivity target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing or the view has another type, so the layout must
        // contain all three.
        target.postView = Utils.findRequiredViewAsType(source, R.id.square_info_post, "field 'postView'", RecyclerView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.square_info_recycler, "field 'recyclerView'", RecyclerView.class);
        target.mEdt = Utils.findRequiredViewAsType(source, R.id.square_info_edt, "field 'mEdt'", EditText.class);
        // One instance is enough because doClick receives the tapped view and passes it on.
        DebouncingOnClickListener click = new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickView(p0);
            }
        };
        titlebarTvView = Utils.findRequiredView(source, R.id.titlebar_tv, "method 'OnClickView'");
        titlebarTvView.setOnClickListener(click);
        sendView = Utils.findRequiredView(source, R.id.square_info_send, "method 'OnClickView'");
        sendView.setOnClickListener(click);
    }

    @Override
    @CallSuper
    public void unbind() {
        SquareInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields stops the activity from holding views after unbind.
        target.postView = null;
        target.recyclerView = null;
        target.mEdt = null;

        titlebarTvView.setOnClickListener(null);
        titlebarTvView = null;
        sendView.setOnClickListener(null);
        sendView = null;
    }
}
