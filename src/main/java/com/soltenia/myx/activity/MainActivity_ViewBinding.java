/*
 * Finds the four bottom tab views once, stores each as a TextView field in the activity and routes
 * all their clicks to one OnClickView. OnClickView tells the tabs apart by view id. unbind clears
 * the four fields and listeners once; a second call throws.
 */
package com.soltenia.myx.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltenia.myx.R;

/**
 * Binds the four bottom tab buttons and routes their clicks to OnClickView; unbind undoes it.
 */
public class MainActivity_ViewBinding implements Unbinder {
    /**
     * Set until unbind, whose null check relies on it.
     */
    private MainActivity target;

    /**
     * Binding-side copies of the tab views, kept only so unbind can detach their listeners.
     */
    private View homeBtnView;
    private View sourceBtnView;
    private View squareBtnView;
    private View myBtnView;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        // Uses the window's decor view as the root, so the tab ids are searched across the whole
        // window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        View view;
        // Each tab is found once, then cast into its field. findRequiredView throws on a missing
        // id and castView throws if the view is not a TextView.
        view = Utils.findRequiredView(source, R.id.home_btn, "field 'homeBtn' and method 'OnClickView'");
        target.homeBtn = Utils.castView(view, R.id.home_btn, "field 'homeBtn'", TextView.class);
        homeBtnView = view;
        // The debouncing listener ignores a click arriving before the previous click's re-enable
        // has run on the main thread, so quick taps on two tabs in a row reach OnClickView once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.source_btn, "field 'sourceBtn' and method 'OnClickView'");
        target.sourceBtn = Utils.castView(view, R.id.source_btn, "field 'sourceBtn'", TextView.class);
        sourceBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.square_btn, "field 'squareBtn' and method 'OnClickView'");
        target.squareBtn = Utils.castView(view, R.id.square_btn, "field 'squareBtn'", TextView.class);
        squareBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_btn, "field 'myBtn' and method 'OnClickView'");
        target.myBtn = Utils.castView(view, R.id.my_btn, "field 'myBtn'", TextView.class);
        myBtnView = view;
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
        MainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields means a repeated unbind throws instead of acting
        // again.
        this.target = null;

        target.homeBtn = null;
        target.sourceBtn = null;
        target.squareBtn = null;
        target.myBtn = null;

        // Listeners are removed because each anonymous one holds the activity through the captured
        // target.
        homeBtnView.setOnClickListener(null);
        homeBtnView = null;
        sourceBtnView.setOnClickListener(null);
        sourceBtnView = null;
        squareBtnView.setOnClickListener(null);
        squareBtnView = null;
        myBtnView.setOnClickListener(null);
        myBtnView = null;
    }
}
