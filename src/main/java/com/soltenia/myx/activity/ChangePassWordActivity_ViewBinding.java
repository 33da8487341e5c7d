/*
 * Wires ChangePassWordActivity's views. The three inputs are assigned to the activity's fields
 * first. Then the back, code and confirm buttons get debounced listeners that call OnClickView,
 * and each button is kept so unbind can remove its listener.
 */
package com.soltenia.myx.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltenia.myx.R;

/**
 * Binds the phone, code and new-password inputs and routes the back, code and confirm clicks to
 * OnClickView; unbind undoes it.
 */
public class ChangePassWordActivity_ViewBinding implements Unbinder {
    private ChangePassWordActivity target;
    private View changePassBackView;
    private View changePassCodeBtnView;
    private View changePassOkView;

    @UiThread
    public ChangePassWordActivity_ViewBinding(ChangePassWordActivity target) {
        // Binds against the window's decor view, so the content view must already be set when this
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChangePassWordActivity_ViewBinding(final ChangePassWordActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is not an EditText, so a layout
        // change fails at bind time rather than later.
        target.phoneEdt = Utils.findRequiredViewAsType(source, R.id.change_pass_phone, "field 'phoneEdt'", EditText.class);
        target.codeEdt = Utils.findRequiredViewAsType(source, R.id.change_pass_code, "field 'codeEdt'", EditText.class);
        target.passEdt = Utils.findRequiredViewAsType(source, R.id.change_pass_new, "field 'passEdt'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.change_pass_back, "method 'OnClickView'");
        changePassBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.change_pass_code_btn, "method 'OnClickView'");
        changePassCodeBtnView = view;
        // The debouncing listener drops taps that come before the previous click is handled, so a
        // quick double tap sends one code request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.change_pass_ok, "method 'OnClickView'");
        changePassOkView = view;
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
        ChangePassWordActivity target = this.target;
        // A second unbind throws; target is nulled first so that this check holds.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.phoneEdt = null;
        target.codeEdt = null;
        target.passEdt = null;

        // Removing the listeners drops the buttons' references back to the activity.
        changePassBackView.setOnClickListener(null);
        changePassBackView = null;
        changePassCodeBtnView.setOnClickListener(null);
        changePassCodeBtnView = null;
        changePassOkView.setOnClickListener(null);
        changePassOkView = null;
    }
}
