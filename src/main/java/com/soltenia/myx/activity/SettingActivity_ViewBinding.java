/*
 * Connects the four settings rows to SettingActivity.OnClickView and keeps each row so unbind can
 * later remove its listener. No activity fields are assigned, because every row is used only for
 * its click. Construct after the content view is set, and unbind once.
 */
package com.soltenia.myx.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltenia.myx.R;

/**
 * Routes the settings rows' clicks to OnClickView; unbind undoes it.
 */
public class SettingActivity_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and unbind; unbind relies on it to detect a second call.
     */
    private SettingActivity target;
    private View settingBackView;
    private View settingPhoneView;
    private View settingLogoutView;
    private View settingCancellationView;

    @UiThread
    public SettingActivity_ViewBinding(SettingActivity target) {
        // Starts the lookup at the window's decor view, so the content view must already be in
        // place.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException when the id is absent, with the method
        // name in the message.
        view = Utils.findRequiredView(source, R.id.setting_back, "method 'OnClickView'");
        settingBackView = view;
        // Each row gets its own debouncing listener, but all of them forward to the single
        // OnClickView, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.setting_phone, "method 'OnClickView'");
        settingPhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.setting_logout, "method 'OnClickView'");
        settingLogoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.setting_cancellation, "method 'OnClickView'");
        settingCancellationView = view;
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
        SettingActivity target = this.target;
        // Calling unbind a second time throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        // Dropping each listener releases its reference to the activity, and nulling the field
        // releases the row.
        settingBackView.setOnClickListener(null);
        settingBackView = null;
        settingPhoneView.setOnClickListener(null);
        settingPhoneView = null;
        settingLogoutView.setOnClickListener(null);
        settingLogoutView = null;
        settingCancellationView.setOnClickListener(null);
        settingCancellationView = null;
    }
}
