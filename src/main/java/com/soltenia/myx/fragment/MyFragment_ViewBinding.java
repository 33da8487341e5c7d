/*
 * Connects MyFragment's six @BindView fields to views found under the given root, and wires
 * my_edt_data and my_edt_layout to setOnClickView. The constructor does all the binding at once.
 * unbind reverses it by clearing this.target first, nulling each field and removing both click
 * listeners, so a second unbind throws IllegalStateException. The two click views are kept here
 * because the fragment has no fields for them.
 */
package com.soltenia.myx.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltenia.myx.R;
import com.soltenia.myx.util.CircleImageView;

public class MyFragment_ViewBinding implements Unbinder {
    private MyFragment target;

    private View myEdtDataView;
    private View myEdtLayoutView;

    @UiThread
    public MyFragment_ViewBinding(final MyFragment target, View source) {
        this.target = target;

        View view;
        // If an id is missing from the layout or is of another type, findRequiredViewAsType fails
        // with an error naming the quoted field.
        target.linearLayout = Utils.findRequiredViewAsType(source, R.id.my_layout, "field 'linearLayout'", LinearLayout.class);
        target.circleImageView = Utils.findRequiredViewAsType(source, R.id.my_circle, "field 'circleImageView'", CircleImageView.class);
        target.signatrueView = Utils.findRequiredViewAsType(source, R.id.my_signature, "field 'signatrueView'", TextView.class);
        target.nikeName = Utils.findRequiredViewAsType(source, R.id.my_nikeName, "field 'nikeName'", TextView.class);
        target.notLogin = Utils.findRequiredViewAsType(source, R.id.not_login, "field 'notLogin'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.my_recycler, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.my_edt_data, "method 'setOnClickView'");
        myEdtDataView = view;
        // DebouncingOnClickListener adds its own short click debounce in front of the fragment's
        // 1-second lastClickTime check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.setOnClickView(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_edt_layout, "method 'setOnClickView'");
        myEdtLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.setOnClickView(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyFragment target = this.target;
        // target doubles as the bound flag, and it is nulled before the fields are cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.linearLayout = null;
        target.circleImageView = null;
        target.signatrueView = null;
        target.nikeName = null;
        target.notLogin = null;
        target.recyclerView = null;

        myEdtDataView.setOnClickListener(null);
        myEdtDataView = null;
        myEdtLayoutView.setOnClickListener(null);
        myEdtLayoutView = null;
    }
}
