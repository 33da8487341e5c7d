/*
 * Every user action arrives in OnClickView. Depending on the row, it finishes the screen, opens
 * the change-phone route, logs out locally, or asks for confirmation before sending mid and token
 * to the presenter. The presenter answers through the AddDeviceView callbacks: a confirmed
 * deletion runs the same local logout as the logout row, and errors become toasts. mid, token,
 * sharedPre, showToast and mPresenter come from BaseActivity.
 */
package com.soltenia.myx.activity;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.soltenia.myx.R;
import com.soltenia.myx.base.BaseActivity;
import com.soltenia.myx.event.CleanData;
import com.soltenia.myx.presenter.AccountSecurityPresenter;
import com.soltenia.myx.views.AddDeviceView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Settings: change the phone number, log out, delete the account (AccountSecurityPresenter, which
 * reports a deleted account as linkSuccess).
 */
@Route(path = "/activity/SettingActivity")
public class SettingActivity extends BaseActivity<AccountSecurityPresenter> implements AddDeviceView {

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initView() {
        // Created in initView, so mPresenter exists before any click can reach OnClickView.
        mPresenter = new AccountSecurityPresenter();
        mPresenter.attachView(this);
    }

    @Override
    public void initData() {

    }

    /**
     * Each id listed must exist in activity_setting, or the binding's lookup throws when the
     * screen opens.
     */
    @OnClick({R.id.setting_back, R.id.setting_phone, R.id.setting_logout, R.id.setting_cancellation})
    public void OnClickView(View view) {
        switch (view.getId()) {
            case R.id.setting_back:
                finish();
                break;
            case R.id.setting_phone:
                ARouter.getInstance().build("/activity/ChangePhoneActivity").navigation();
                break;
            case R.id.setting_logout:
                logOut();
                break;
            case R.id.setting_cancellation:
                // Deletion is requested only from the positive button; the negative button just
                // closes the dialog.
                new AlertDialog.Builder(this)
                        .setMessage("注销后账号将无法登录，确定注销吗？")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("注销", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Map<String, Object> map = new HashMap<>();
                                // mid and token are read when the button is pressed, from the
                                // fields BaseActivity provides.
                                map.put("mid", mid);
                                map.put("token", token);
                                mPresenter.logOut(map);
                            }
                        })
                        .show();
                break;
        }
    }

    /** Forgets the saved login, lets MyFragment show "not logged in", and opens the login screen. */
    private void logOut() {
        // The saved session is wiped before the login route opens, so that screen finds no stored
        // login, mid or token.
        sharedPre.setValue("login", false);
        sharedPre.setValue("mid", "");
        sharedPre.setValue("token", "");
        sharedPre.setValue("headimg", "");
        EventBus.getDefault().post(new CleanData());
        ARouter.getInstance().build("/activity/LoginActivity").navigation();
        // finish() comes last, removing settings from the back stack behind the login screen.
        finish();
    }

    @Override
    public void linkSuccess() {
        // Reached after the server accepts the deletion; the toast is shown before logOut closes
        // this screen.
        showToast("账号已注销");
        logOut();
    }

    @Override
    public void onError(Throwable e) {
        // Shows the throwable's own message as the toast text.
        showToast(e.getMessage());
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg, int type) {
        showToast(msg);
    }
}
