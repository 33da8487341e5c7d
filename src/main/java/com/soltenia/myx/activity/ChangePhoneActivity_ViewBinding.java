/*
 * Wires ChangePhoneActivity's views. The phone and code inputs go into the activity's fields, then
 * the back, code and confirm buttons get debounced listeners that call OnClickView. Each button is
 * kept so unbind can detach it.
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
 * Binds the phone and code inputs and routes the back, code and confirm clicks to OnClickView;
 * unbind undoes it.
 */
public class ChangePhoneActivity_ViewBinding implements Unbinder {
    private ChangePhoneActivity target;
    private View changePhoneBackView;
    private View changePhoneCodeBtnView;
    private View changePhoneOkView;

    @UiThread
    public ChangePhoneActivity_ViewBinding(ChangePhoneActivity target) {
        // Uses the window's decor view as the root, so it must run after the content view is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChangePhoneActivity_ViewBinding(final ChangePhoneActivity target, View source) {
        this.target = target;

        // A missing id, or a view that is not an EditText, throws here at bind time.
        target.phoneEdt = Utils.findRequiredViewAsType(source, R.id.change_phone_edt, "field 'phoneEdt'", EditText.class);
        target.codeEdt = Utils.findRequiredViewAsType(source, R.id.change_phone_code, "field 'codeEdt'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.change_phone_back, "method 'OnClickView'");
        changePhoneBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.change_phone_code_btn, "method 'OnClickView'");
        changePhoneCodeBtnView = view;
        // The debouncing listener ignores taps that come before the previous click is handled,
        // which stops a double tap from sending two code requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.change_phone_ok, "method 'OnClickView'");
        changePhoneOkView = view;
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
        ChangePhoneActivity target = this.target;
        // Throws on a second unbind; nulling target first is what makes that check work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.phoneEdt = null;
        target.codeEdt = null;

        // Listeners are cleared so the buttons no longer lead back to the activity.
        changePhoneBackView.setOnClickListener(null);
        changePhoneBackView = null;
        changePhoneCodeBtnView.setOnClickListener(null);
        changePhoneCodeBtnView = null;
        changePhoneOkView.setOnClickListener(null);
        changePhoneOkView = null;
    }
}
