/*
 * Registration screen that validates the phone, code and password fields, asks a RegisterPresenter
 * for a verification code or a registration, and reacts to its callbacks. The presenter reads
 * input back through getPhone, getCode, getPass and getPassAgain, and answers through
 * getCodeSuccess, registerSuccess, LoginAppSuccess and showError. A code request that succeeds
 * starts a countdown on the code button. That countdown's subscription is held in a
 * CompositeDisposable, which onDestroy disposes so the ticks stop touching the button. initView
 * must run before any click, since it creates both the presenter and the disposable container.
 */
package com.soltenia.myx.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.soltenia.myx.R;
import com.soltenia.myx.base.BaseActivity;
import com.soltenia.myx.bean.LoginData;
import com.soltenia.myx.event.CleanData;
import com.soltenia.myx.presenter.RegisterPresenter;
import com.soltenia.myx.util.ProgressDialog;
import com.soltenia.myx.util.RegexUtils;
import com.soltenia.myx.views.RegisterView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;
import org.greenrobot.eventbus.EventBus;

/**
 * 注册界面
 */
@Route(path = "/activity/RegisterActivity")
public class RegisterActivity extends BaseActivity<RegisterPresenter> implements RegisterView {

    @BindView(R.id.register_code_btn)
    Button codeBtn;
    @BindView(R.id.register_code)
    EditText codeEdt;
    @BindView(R.id.register_pass)
    EditText passEdt;
    @BindView(R.id.register_pass_again)
    EditText passAgainEdt;
    @BindView(R.id.register_phone)
    EditText phoneEdt;
    CompositeDisposable disposable;

    /**
     * One handler serves all three bound clicks. The code button checks only the phone format,
     * while registration first runs the full isEdt check.
     */
    @OnClick({R.id.register_app, R.id.register_code_btn, R.id.register_login})
    public void OnClickView(View view) {
        switch (view.getId()) {
            case R.id.register_code_btn:  //获取验证码
                if (RegexUtils.isPhoneNumber(getPhone())) {
                    ProgressDialog.getInstance().showContent(this, "正在获取验证码...");
                    mPresenter.getCode();
                } else {
                    showToast("请输入正确的手机号");
                }
                break;
            case R.id.register_app://注册
                if (isEdt()) {
                    mPresenter.registerApp();
                }
                break;
            case R.id.register_login://去登陆
                finish();
                break;
        }
    }

    //判断输入内容是否正确
    private boolean isEdt() {
        // Checks run in this order and stop at the first failure, so only one toast shows.
        // Example: a valid phone, a filled code and password "12345" fail at the length check,
        // even if the repeat field differs.
        if (getPhone().isEmpty()) {
            showToast("请输入手机号");
            return false;
        }
        if (!RegexUtils.isPhoneNumber(getPhone())) {
            showToast("请输入正确手机号");
            return false;
        }
        if (getCode().isEmpty()) {
            showToast("请输入验证码");
            return false;
        }
        if (getPass().isEmpty()) {
            showToast("请输入密码");
            return false;
        }
        if (getPass().length() < 6) {
            showToast("密码不能低于6位数");
            return false;
        }
        if (!TextUtils.equals(getPass(), getPassAgain())) {
            showToast("两次密输入不一致");
            return false;
        }
        return true;
    }

    //显示加载
    @Override
    public void showLoading() {
        ProgressDialog.getInstance().show(this);
    }

    //隐藏加载
    @Override
    public void hideLoading() {
        ProgressDialog.getInstance().dismiss();
    }

    //网络、或其它错误
    @Override
    public void showError(String msg, int code) {
        showToast(msg);
    }

    @Override
    public void initView() {
        // The presenter is built and attached here, so mPresenter is null until this runs.
        mPresenter = new RegisterPresenter();
        mPresenter.attachView(this);
        disposable = new CompositeDisposable();
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public String getPhone() {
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
    public String getPassAgain() {
        return passAgainEdt.getText().toString();
    }

    /**
     * 获取验证码倒计时
     */
    @Override
    public void getCodeSuccess() {
        // doOnSubscribe disables the button at once, before the first tick arrives one second
        // later, so it can't be pressed again while counting.
        countdown(60).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable d) throws Exception {
                codeBtn.setClickable(false);
            }
        }).subscribe(new Observer<Integer>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Held so onDestroy can cancel the interval; otherwise the timer keeps writing to
                // the button of a finished Activity.
                disposable.add(d);
            }

            @Override
            public void onNext(Integer integer) {
                codeBtn.setText(integer + "秒");
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
                // Reached after the final 0 tick; re-enables the button for another request.
                codeBtn.setClickable(true);
                codeBtn.setText("重新发送");
            }
        });
    }

    //注册成功
    @Override
    public void registerSuccess() {
        showToast("注册成功");
        finish();
    }

    //登陆成功
    @Override
    public void LoginAppSuccess(LoginData data) {
        // Profile fields come from the server data, but the stored phone is the one typed on this
        // screen.
        sharedPre.setValue("mid", data.getId());
        sharedPre.setValue("token", data.getToken());
        sharedPre.setValue("name", data.getName());
        sharedPre.setValue("headimg", data.getHeadimg());
        sharedPre.setValue("sex", data.getSex());
        sharedPre.setValue("phone", getPhone());
        sharedPre.setValue("signature", data.getSignature());
        sharedPre.setValue("login", true);
        hideLoading();
        EventBus.getDefault().post(new CleanData());
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public void onError(Throwable e) {

    }

    /**
     * 验证码倒计时
     *
     * @param time 倒计时秒数 如 60 秒
     */
    public Observable<Integer> countdown(int time) {
        // Negative counts are clamped to zero, which gives a single 0 after one second.
        if (time < 0) time = 0;
        final int countTime = time;
        // observeOn moves the ticks to the main thread, because the observer writes to the button.
        return Observable.interval(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<Long, Integer>() {
                    @Override
                    public Integer apply(Long aLong) throws Exception {
                        // interval emits 0, 1, 2, … so with countTime 60 the values are 60, 59, …
                        // 0; take(time + 1) keeps exactly those 61 and then completes.
                        return countTime - aLong.intValue();
                    }
                })
                .take(time + 1);
    }

    @Override
    protected void onDestroy() {
        // Cancels any running countdown before the Activity is torn down.
        disposable.dispose();
        super.onDestroy();
    }

}
