/*
 * Looks up the search screen's views in a given view tree, stores the input and the result list on
 * the activity's fields, and keeps the back and search buttons here so unbind can detach their
 * listeners. The one-argument constructor searches the window's decor view, so it can only run
 * after the content view is set. unbind reverses everything and may be called once only.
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
 * Binds the search input and the results and routes the back and search clicks to OnClickView;
 * unbind undoes it.
 */
public class SearchPersonalActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null afterwards marks the binding as cleared.
     */
    private SearchPersonalActivity target;
    private View searchBackView;
    private View searchBtnView;

    @UiThread
    public SearchPersonalActivity_ViewBinding(SearchPersonalActivity target) {
        // Searches the whole window, so the layout must already be inflated.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchPersonalActivity_ViewBinding(final SearchPersonalActivity target, View source) {
        this.target = target;

        // Throws if the id is missing or the view is not an EditText, naming the field in the
        // message.
        target.searchEdt = Utils.findRequiredViewAsType(source, R.id.search_edt, "field 'searchEdt'", EditText.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.search_recycler, "field 'recyclerView'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.search_back, "method 'OnClickView'");
        searchBackView = view;
        // Both buttons forward to the same OnClickView, which tells them apart by view id; the
        // debouncing listener drops rapid repeat taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.search_btn, "method 'OnClickView'");
        searchBtnView = view;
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
        SearchPersonalActivity target = this.target;
        // target is nulled right after this check, so a second unbind fails here instead of
        // touching cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.searchEdt = null;
        target.recyclerView = null;

        // The anonymous listeners reference the activity, so they are removed to release it.
        searchBackView.setOnClickListener(null);
        searchBackView = null;
        searchBtnView.setOnClickListener(null);
        searchBtnView = null;
    }
}
