/*
 * Changes the account's phone number. The code button checks the new number and has the presenter
 * request an SMS code, and the confirm button passes the base screen's mid and token to the
 * presenter's changePhone. On ChangeSuccess the new number is saved under the "phone" preference
 * and the screen closes, while hideLoading closes the progress dialog.
 */
package com.soltenia.myx.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.soltenia.myx.R;
import com.soltenia.myx.base.BaseActivity;
import com.soltenia.myx.presenter.ChangePhonePresenter;
import com.soltenia.myx.util.ProgressDialog;
import com.soltenia.myx.util.RegexUtils;
import com.soltenia.myx.views.ChangePhoneView;

/**
 * Change the phone number: an SMS code to the new number, then api/user/switch_phone.
 */
@Route(path = "/activity/ChangePhoneActivity")
public class ChangePhoneActivity extends BaseActivity<ChangePhonePresenter> implements ChangePhoneView {
    @BindView(R.id.change_phone_edt)
    EditText phoneEdt;
    @BindView(R.id.change_phone_code)
    EditText codeEdt;

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_phone;
    }

    @Override
    public void initView() {
        mPresenter = new ChangePhonePresenter();
        mPresenter.attachView(this);
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.change_phone_back, R.id.change_phone_code_btn, R.id.change_phone_ok})
    public void OnClickView(View view) {
        switch (view.getId()) {
            case R.id.change_phone_back:
                finish();
                break;
            case R.id.change_phone_code_btn:
                // A failed check only shows a toast and sends nothing.
                if (RegexUtils.isPhoneNumber(getPhone())) {
                    ProgressDialog.getInstance().showContent(this, "正在获取验证码...");
                    mPresenter.getCode();
                } else {
                    showToast("请输入正确的手机号");
                }
                break;
            case R.id.change_phone_ok:
                // There is no local check here, and no dialog is opened.
                mPresenter.changePhone(mid, token);
                break;
        }
    }

    @Override
    public String getPhone() {
        // Returns the raw, untrimmed text, so the regex check and the presenter both see it
        // exactly as typed.
        return phoneEdt.getText().toString();
    }

    @Override
    public String getCode() {
        return codeEdt.getText().toString();
    }

    @Override
    public void getCodeSuccess() {
        showToast("验证码已发送");
    }

    @Override
    public void ChangeSuccess() {
        // getPhone reads the field again at this point, so the value saved is whatever the field
        // holds when the reply arrives.
        sharedPre.setValue("phone", getPhone());
        showToast("手机号已更换");
        finish();
    }

    @Override
    public void onError(Throwable e) {
        showToast(e.getMessage());
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // Closes the dialog that was opened for the code request.
        ProgressDialog.getInstance().dismiss();
    }

    @Override
    public void showError(String msg, int type) {
        showToast(msg);
    }
}
