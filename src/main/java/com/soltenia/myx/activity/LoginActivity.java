/*
 * A login screen with two modes, verification code and password, switched by the two tabs and
 * recorded in isCodeLogin. LoginPresenter makes the requests: it reads getPhone and getCode and
 * reports back through getCodeSuccess, LoginAppSuccess, showError and onError. A successful code
 * request starts a 60-second countdown on the code button, held in a CompositeDisposable.
 * Switching to password mode clears that countdown, and onDestroy disposes it. A successful login
 * saves the user fields, posts CleanData, opens MainActivity and closes this screen.
 */
package com.soltenia.myx.activity;

import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.soltenia.myx.R;
import com.soltenia.myx.base.BaseActivity;
import com.soltenia.myx.bean.LoginData;
import com.soltenia.myx.event.CleanData;
import com.soltenia.myx.presenter.LoginPresenter;
import com.soltenia.myx.util.ProgressDialog;
import com.soltenia.myx.util.RegexUtils;
import com.soltenia.myx.views.LoginView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/activity/LoginActivity")
public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginView {

    @BindView(R.id.login_phone)
    EditText phoneEdt;
    @BindView(R.id.login_code)
    EditText codeEdt;
    @BindView(R.id.login_code_btn)
    TextView codeBtn;
    @BindView(R.id.login_type)
    TextView loginType;
    @BindView(R.id.login_code_view)
    TextView loginCodeView;
    @BindView(R.id.login_pass_view)
    TextView loginPassView;
    @BindView(R.id.login_codes)
    TextView loginCodes;
    @BindView(R.id.login_pass)
    TextView loginPass;

    /**
     * Starts false, so the screen is in password mode until login_codes is tapped. The value is
     * passed to LoginApp.
     */
    boolean isCodeLogin;
    /**
     * clear() cancels a running countdown but leaves the container usable for the next one, while
     * dispose() in onDestroy ends it for good.
     */
    CompositeDisposable disposable ;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        // The presenter is attached here, so the view callbacks work from initView on.
        mPresenter = new LoginPresenter();
        mPresenter.attachView(this);
        disposable = new CompositeDisposable();
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.login_app,R.id.login_codes,R.id.login_pass,R.id.login_code_btn,R.id.login_register
            ,R.id.login_private_view,R.id.login_xieyi_view})
    public void OnClickView(View view){
        switch (view.getId()){
            case R.id.login_app:
                // isEdt checks only that both fields are non-empty; the phone format is checked
                // only when a code is requested.
                if(isEdt()){
                    mPresenter.LoginApp(isCodeLogin);
                }
                break;
            case R.id.login_codes:
                isCodeLogin = true;
                loginCodes.setTextColor(getResources().getColor(R.color.mainColor));
                loginCodeView.setVisibility(View.VISIBLE);
                loginPass.setTextColor(getResources().getColor(R.color.mainNormalColor));
                loginPassView.setVisibility(View.INVISIBLE);
                codeBtn.setText("获取验证码");
                loginType.setText("验证：");
                codeEdt.setText("");
                codeEdt.setHint("请输入验证码");
                // Code mode takes digits only, and password mode below masks the input.
                codeEdt.setInputType(InputType.TYPE_CLASS_NUMBER);
                codeBtn.setTextColor(getResources().getColor(R.color.white));
                codeBtn.setBackgroundResource(R.drawable.red_round_btn);
                break;
            case R.id.login_pass:
                isCodeLogin = false;
                loginPass.setTextColor(getResources().getColor(R.color.mainColor));
                loginPassView.setVisibility(View.VISIBLE);
                loginCodes.setTextColor(getResources().getColor(R.color.mainNormalColor));
                loginCodeView.setVisibility(View.INVISIBLE);
                loginType.setText("密码：");
                // A running code countdown stops, so the button serves 忘记密码？ at once.
                disposable.clear();
                codeBtn.setClickable(true);
                codeEdt.setText("");
                codeEdt.setHint("请输入密码");
                codeBtn.setText("忘记密码？");
                codeEdt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD );
                codeBtn.setTextColor(getResources().getColor(R.color.mainColor));
                codeBtn.setBackgroundColor(getResources().getColor(R.color.white));
                break;
            case R.id.login_code_btn:
                // One button with two jobs: in code mode it requests a code for a valid phone
                // number, and in password mode it opens the change-password screen.
                if(isCodeLogin){
                    if(RegexUtils.isPhoneNumber(getPhone())){
                        ProgressDialog.getInstance().showContent(this,"正在获取验证码...");
                        mPresenter.getCode();
                    }else {
                        showToast("请输入正确的手机号");
                    }
                }else {
                    ARouter.getInstance().build("/activity/ChangePassWordActivity").navigation();
                }

                break;
            case R.id.login_register:
                ARouter.getInstance().build("/activity/RegisterActivity").navigation();
                break;
            case R.id.login_private_view:
                ARouter.getInstance().build("/activity/MainWebViewActivity").withBoolean("isBoo",true).navigation();
                break;
            case R.id.login_xieyi_view:
                ARouter.getInstance().build("/activity/MainWebViewActivity").navigation();
                break;
        }
    }

    @Override
    public void showLoading() {
        ProgressDialog.getInstance().showContent(this,"正在登录...");
    }

    @Override
    public void hideLoading() {
        ProgressDialog.getInstance().dismiss();
    }

    /**
     * The throwable's message is shown as the toast text.
     */
    @Override
    public void onError(Throwable e) {
        showToast(e.getMessage());
    }

    @Override
    public void showError(String msg, int errorCode) {
        showToast(msg);
    }

    @Override
    public void getCodeSuccess() {
        // Emits 60, 59 … 0, one value per second, and completes about 61 s after subscribing. The
        // button cannot be tapped from subscribing until onComplete.
        countdown(60).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable d) throws Exception {
                codeBtn.setClickable(false);
            }
        }).subscribe(new Observer<Integer>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable.add(d);
            }

            @Override
            public void onNext(Integer integer) {
                // Shows the remaining seconds, for example "60秒" first and "0秒" last, before
                // onComplete sets the resend text.
                codeBtn.setText(integer+"秒");
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
                codeBtn.setClickable(true);
                codeBtn.setText("重新发送");
            }
        });
    }

    @Override
    public void LoginAppSuccess(LoginData data) {
        // Saved before navigating, so the next screen can read them. The phone comes from the
        // input field, not from the response.
        sharedPre.setValue("mid", data.getId());
        sharedPre.setValue("token",data.getToken());
        sharedPre.setValue("name",data.getName());
        sharedPre.setValue("headimg",data.getHeadimg());
        sharedPre.setValue("sex",data.getSex());
        sharedPre.setValue("phone",getPhone());
        sharedPre.setValue("signature",data.getSignature());
        sharedPre.setValue("login",true);
        hideLoading();
        // Posted before MainActivity starts, so the main screen can act on it as it opens.
        EventBus.getDefault().post(new CleanData());
        startActivity(new Intent(this,MainActivity.class));
        finish();
    }

    @Override
    public String getCode() {
        return codeEdt.getText().toString();
    }

    @Override
    public String getPhone() {
        return phoneEdt.getText().toString();
    }

    /**
     * Negative input is clamped to 0, and take(0 + 1) then emits a single 0 after one second. For
     * time 3, values 3, 2, 1, 0 arrive at 1, 2, 3 and 4 s, then the stream completes. observeOn
     * moves the emissions to the main thread, so subscribers can update views.
     */
    public Observable<Integer> countdown(int time) {
        if (time < 0) time = 0;
        final int countTime = time;
        return Observable.interval(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<Long, Integer>() {
                    @Override
                    public Integer apply(Long increaseTime) throws Exception {
                        // interval counts 0, 1, 2 …, so subtracting each count from countTime
                        // yields countTime down to 0.
                        return countTime - increaseTime.intValue();
                    }
                })
                .take(countTime + 1);
    }

    /**
     * 判断输入是否为空
     * @return 手机号和验证码都已输入时为true
     */
    private boolean isEdt(){
        // Phone is checked before the second field, so only the first empty field is reported.
        if(getPhone().isEmpty()){
            showToast("请输入手机号");
            return false;
        }else if(getCode().isEmpty()){
            showToast("请输入验证码");
            return false;
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        // Disposing before super stops a countdown from updating views after the screen is
        // destroyed.
        disposable.dispose();
        super.onDestroy();
    }
}
