/*
 * Resets a forgotten password in two steps: the code button checks the phone number and asks the
 * presenter for an SMS code, then the confirm button has the presenter change the password. The
 * presenter reads the inputs through getPhone, getCode and getPass. It answers through
 * getCodeSuccess, changeSuccess, showError or onError, and hideLoading closes the progress dialog.
 */
package com.soltenia.myx.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.soltenia.myx.R;
import com.soltenia.myx.base.BaseActivity;
import com.soltenia.myx.presenter.ChangePassWordPresenter;
import com.soltenia.myx.util.ProgressDialog;
import com.soltenia.myx.util.RegexUtils;
import com.soltenia.myx.views.ChangePassWordView;

/**
 * Forgotten password (from the login screen's password mode): an SMS code, then a new password.
 */
@Route(path = "/activity/ChangePassWordActivity")
public class ChangePassWordActivity extends BaseActivity<ChangePassWordPresenter> implements ChangePassWordView {
    @BindView(R.id.change_pass_phone)
    EditText phoneEdt;
    @BindView(R.id.change_pass_code)
    EditText codeEdt;
    @BindView(R.id.change_pass_new)
    EditText passEdt;

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_password;
    }

    @Override
    public void initView() {
        mPresenter = new ChangePassWordPresenter();
        mPresenter.attachView(this);
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.change_pass_back, R.id.change_pass_code_btn, R.id.change_pass_ok})
    public void OnClickView(View view) {
        switch (view.getId()) {
            case R.id.change_pass_back:
                finish();
                break;
            case R.id.change_pass_code_btn:
                // Only a number that passes RegexUtils.isPhoneNumber starts a request; otherwise
                // the user just sees a toast.
                if (RegexUtils.isPhoneNumber(getPhone())) {
                    ProgressDialog.getInstance().showContent(this, "正在获取验证码...");
                    mPresenter.getCode();
                } else {
                    showToast("请输入正确的手机号");
                }
                break;
            case R.id.change_pass_ok:
                // Unlike the code step, nothing is checked here before the presenter runs and no
                // dialog is shown.
                mPresenter.changePassWord();
                break;
        }
    }

    @Override
    public String getPhone() {
        // Returns the raw text, untrimmed, so any surrounding spaces reach both the regex check
        // and the presenter.
        return phoneEdt.getText().toString();
    }

    @Override
    public String getCode() {
        return codeEdt.getText().toString();
    }

    @Override
    public String getPass() {
        return passEdt.getText().toString();
    }

    @Override
    public void getCodeSuccess() {
        showToast("验证码已发送");
    }

    @Override
    public void changeSuccess() {
        showToast("密码已修改，请登录");
        finish();
    }

    /**
     * Errors are only shown; the inputs keep their text so the user can retry.
     */
    @Override
    public void onError(Throwable e) {
        showToast(e.getMessage());
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // Dismisses the dialog that the code button opened.
        ProgressDialog.getInstance().dismiss();
    }

    @Override
    public void showError(String msg, int type) {
        showToast(msg);
    }
}
