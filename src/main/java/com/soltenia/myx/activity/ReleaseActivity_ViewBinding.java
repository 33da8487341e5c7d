/*
 * Binds ReleaseActivity's title text, photo grid and text field from its layout. It sends clicks
 * on the title and the release button to OnClickView through DebouncingOnClickListener. The two
 * clickable views are kept so unbind can remove their listeners. unbind also nulls the three
 * Activity fields and throws if called twice.
 */
package com.soltenia.myx.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltenia.myx.R;

public class ReleaseActivity_ViewBinding implements Unbinder {
    private ReleaseActivity target;

    private View titleBarView;
    private View releaseBtnView;

    @UiThread
    public ReleaseActivity_ViewBinding(ReleaseActivity target) {
        // Looks views up under the window's decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReleaseActivity_ViewBinding(final ReleaseActivity target, View source) {
        this.target = target;

        View view;
        // The title text is both a field and a click target, so it is found first and then cast;
        // clicking it finishes the Activity.
        view = Utils.findRequiredView(source, R.id.titlebar_tv, "field 'titleView' and method 'OnClickView'");
        target.titleView = Utils.castView(view, R.id.titlebar_tv, "field 'titleView'", TextView.class);
        titleBarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickView(p0);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.add_photo_recycle, "field 'recyclerView'", RecyclerView.class);
        target.mEdt = Utils.findRequiredViewAsType(source, R.id.release_edt, "field 'mEdt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.release_btn, "method 'OnClickView'");
        releaseBtnView = view;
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
        ReleaseActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any repeat call throw above instead of touching released
        // views.
        this.target = null;

        target.titleView = null;
        target.recyclerView = null;
        target.mEdt = null;

        titleBarView.setOnClickListener(null);
        titleBarView = null;
        releaseBtnView.setOnClickListener(null);
        releaseBtnView = null;
    }
}
