/*
 * Runs phone login. getCode requests a verification code for the phone shown in the LoginView.
 * LoginApp submits either that code or a password, depending on the chosen mode, and passes the
 * returned LoginData to the view on status 101. Both methods read their fields from the view when
 * called, and every non-success path hides the loading indicator before reporting.
 */
package com.soltenia.myx.presenter;

import com.soltenia.myx.base.BasePresenter;
import com.soltenia.myx.base.BaseResult;
import com.soltenia.myx.bean.LoginData;
import com.soltenia.myx.model.LoginModel;
import com.soltenia.myx.net.RxScheduler;
import com.soltenia.myx.views.LoginView;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

public class LoginPresenter extends BasePresenter<LoginView> {

    LoginModel model = new LoginModel();

    public void getCode() {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", mView.getPhone());
        if (!isViewAttached()) return;

        model.getCode(map)
                .compose(RxScheduler.<BaseResult>Obs_io_main())
                .as(mView.<BaseResult>bindAutoDispose())
                .subscribe(new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult baseResult) throws Exception {
                        // hideLoading runs for every reply, before the status is checked.
                        mView.hideLoading();
                        if (baseResult.getStatus() == 101) {
                            mView.getCodeSuccess();
                        } else {
                            mView.showError(baseResult.getInfo(), baseResult.getStatus());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.hideLoading();
                        mView.onError(throwable);
                    }
                });

    }

    public void LoginApp(boolean isCodeLogin) {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", mView.getPhone());
        // One input field serves both modes. With isCodeLogin true its text is sent as code and
        // password is an empty string; with false the same text goes out as password and code is
        // empty. For example, text 1234 in password mode gives code "" and password "1234".
        if (isCodeLogin) {
            map.put("password", "");
            map.put("code", mView.getCode());
        } else {
            map.put("code", "");
            map.put("password", mView.getCode());
        }
        if (!isViewAttached()) return;
        mView.showLoading();
        model.LoginApp(map)
                .compose(RxScheduler.<BaseResult<LoginData>>Obs_io_main())
                .as(mView.<BaseResult<LoginData>>bindAutoDispose())
                .subscribe(new Consumer<BaseResult<LoginData>>() {
                    @Override
                    public void accept(BaseResult<LoginData> baseResult) throws Exception {
                        // On success this code does not hide the loading indicator; only
                        // LoginAppSuccess is called with the data.
                        if (baseResult.getStatus() == 101) {
                            mView.LoginAppSuccess(baseResult.getData());
                        } else {
                            mView.hideLoading();
                            mView.showError(baseResult.getInfo(), baseResult.getStatus());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.hideLoading();
                        mView.onError(throwable);
                    }
                });

    }


}
