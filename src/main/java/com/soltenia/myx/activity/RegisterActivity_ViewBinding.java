/*
 * Connects RegisterActivity's view fields and click handler to its layout, and later undoes that.
 * The constructor looks each view up by id under a root view and casts it into the Activity's
 * field. It gives the three clickable views a DebouncingOnClickListener that forwards to
 * OnClickView. It keeps those three views so unbind can drop their listeners and null every field;
 * unbind may run only once per instance.
 */
package com.soltenia.myx.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltenia.myx.R;

public class RegisterActivity_ViewBinding implements Unbinder {
    private RegisterActivity target;

    private View codeBtnView;
    private View registerAppView;
    private View registerLoginView;

    @UiThread
    public RegisterActivity_ViewBinding(RegisterActivity target) {
        // Uses the window's decor view as root, so the content view must already be set or the
        // required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
        this.target = target;

        target.phoneEdt = Utils.findRequiredViewAsType(source, R.id.register_phone, "field 'phoneEdt'", EditText.class);
        target.codeEdt = Utils.findRequiredViewAsType(source, R.id.register_code, "field 'codeEdt'", EditText.class);
        target.passEdt = Utils.findRequiredViewAsType(source, R.id.register_pass, "field 'passEdt'", EditText.class);
        target.passAgainEdt = Utils.findRequiredViewAsType(source, R.id.register_pass_again, "field 'passAgainEdt'", EditText.class);
        View view;
        // The code button is both a field and a click target, so the found view is cast for the
        // field and also given a listener.
        view = Utils.findRequiredView(source, R.id.register_code_btn, "field 'codeBtn' and method 'OnClickView'");
        target.codeBtn = Utils.castView(view, R.id.register_code_btn, "field 'codeBtn'", Button.class);
        codeBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.register_app, "method 'OnClickView'");
        registerAppView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.register_login, "method 'OnClickView'");
        registerLoginView = view;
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
        RegisterActivity target = this.target;
        // A second unbind throws here instead of touching views already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the Activity's view fields are null, so getters such as getPhone can no
        // longer be called.
        target.phoneEdt = null;
        target.codeEdt = null;
        target.passEdt = null;
        target.passAgainEdt = null;
        target.codeBtn = null;

        codeBtnView.setOnClickListener(null);
        codeBtnView = null;
        registerAppView.setOnClickListener(null);
        registerAppView = null;
        registerLoginView.setOnClickListener(null);
        registerLoginView = null;
    }
}
