/*
 * Stores the phone and code inputs, the mode label and the two mode underline views into the
 * activity. It binds seven clickable views, three of which are also fields, all routed to
 * OnClickView. unbind nulls the eight fields and detaches the seven listeners, and works only
 * once.
 */
package com.soltenia.myx.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltenia.myx.R;

/**
 * Binds the phone and code inputs, the mode tabs and their underlines, and routes seven clicks to
 * OnClickView; unbind undoes all of it.
 */
public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;
    /**
     * Binding-side references, kept only so unbind can remove the listeners. Their names follow
     * the ids, not the activity's fields.
     */
    private View loginCodeBtnView;
    private View loginCodesView;
    /**
     * Holds the view for R.id.login_pass. It is separate from target.loginPassView, which is bound
     * from R.id.login_pass_view and has no listener.
     */
    private View loginPassView;
    private View loginAppView;
    private View loginRegisterView;
    private View loginPrivateViewView;
    private View loginXieyiViewView;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        // Uses the decor view as the root, so the ids are looked up across the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        // These five views are fields only and get no listener. findRequiredViewAsType throws if
        // an id is missing or has another type.
        target.phoneEdt = Utils.findRequiredViewAsType(source, R.id.login_phone, "field 'phoneEdt'", EditText.class);
        target.codeEdt = Utils.findRequiredViewAsType(source, R.id.login_code, "field 'codeEdt'", EditText.class);
        target.loginType = Utils.findRequiredViewAsType(source, R.id.login_type, "field 'loginType'", TextView.class);
        target.loginCodeView = Utils.findRequiredViewAsType(source, R.id.login_code_view, "field 'loginCodeView'", TextView.class);
        target.loginPassView = Utils.findRequiredViewAsType(source, R.id.login_pass_view, "field 'loginPassView'", TextView.class);
        View view;
        // The code button, the code tab and the password tab are each found once, then cast into a
        // field and given a listener.
        view = Utils.findRequiredView(source, R.id.login_code_btn, "field 'codeBtn' and method 'OnClickView'");
        target.codeBtn = Utils.castView(view, R.id.login_code_btn, "field 'codeBtn'", TextView.class);
        loginCodeBtnView = view;
        // ButterKnife's debouncing listener drops a click arriving before the previous click's
        // re-enable has run on the main thread, so repeated taps on the code button call
        // OnClickView once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_codes, "field 'loginCodes' and method 'OnClickView'");
        target.loginCodes = Utils.castView(view, R.id.login_codes, "field 'loginCodes'", TextView.class);
        loginCodesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_pass, "field 'loginPass' and method 'OnClickView'");
        target.loginPass = Utils.castView(view, R.id.login_pass, "field 'loginPass'", TextView.class);
        loginPassView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickView(p0);
            }
        });
        // The last four views only receive clicks and are not stored in the activity.
        view = Utils.findRequiredView(source, R.id.login_app, "method 'OnClickView'");
        loginAppView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_register, "method 'OnClickView'");
        loginRegisterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickView(p0);
            }
        });
        // loginPrivateViewView and loginXieyiViewView hold R.id.login_private_view and
        // R.id.login_xieyi_view. The doubled suffix comes from ids that already end in view.
        view = Utils.findRequiredView(source, R.id.login_private_view, "method 'OnClickView'");
        loginPrivateViewView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_xieyi_view, "method 'OnClickView'");
        loginXieyiViewView = view;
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
        LoginActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind throw before any field is touched.
        this.target = null;

        target.phoneEdt = null;
        target.codeEdt = null;
        target.codeBtn = null;
        target.loginType = null;
        target.loginCodeView = null;
        target.loginPassView = null;
        target.loginCodes = null;
        target.loginPass = null;

        // Listeners are removed, not just dropped, because each one captures the activity.
        loginCodeBtnView.setOnClickListener(null);
        loginCodeBtnView = null;
        loginCodesView.setOnClickListener(null);
        loginCodesView = null;
        loginPassView.setOnClickListener(null);
        loginPassView = null;
        loginAppView.setOnClickListener(null);
        loginAppView = null;
        loginRegisterView.setOnClickListener(null);
        loginRegisterView = null;
        loginPrivateViewView.setOnClickListener(null);
        loginPrivateViewView = null;
        loginXieyiViewView.setOnClickListener(null);
        loginXieyiViewView = null;
    }
}
