/*
 * Handles phone sign-up: requesting a verification code, and registering followed by an automatic
 * login. Both methods read the phone from RegisterView (registerApp also reads the code and
 * password), send the values through RegisterModel and report back through the view. registerApp
 * chains the login onto the register request inside one stream, so one subscription, one scheduler
 * transform and one set of callbacks cover both requests.
 */
package com.soltenia.myx.presenter;

import com.soltenia.myx.base.BasePresenter;
import com.soltenia.myx.base.BaseResult;
import com.soltenia.myx.bean.LoginData;
import com.soltenia.myx.model.RegisterModel;
import com.soltenia.myx.net.RxScheduler;
import com.soltenia.myx.views.RegisterView;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.Map;

public class RegisterPresenter extends BasePresenter<RegisterView> {

    RegisterModel model = new RegisterModel();

    public void getCode() {
        if (!isViewAttached()) return;
        Map<String, Object> map = new HashMap<>();
        // The phone is read from the view at call time, which is why the attached check above must
        // come first.
        map.put("phone", mView.getPhone());
        model.getCode(map)
                .compose(RxScheduler.<BaseResult>Obs_io_main())
                .as(mView.<BaseResult>bindAutoDispose())
                .subscribe(new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult baseResult) throws Exception {
                        // hideLoading runs on every outcome: success, an error status or a thrown
                        // error.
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

    /**
     * Registers, then logs in with the new password, so the screen ends logged in.
     */
    public void registerApp() {
        if (!isViewAttached()) return;
        // The map is final so the flatMap function below can read the phone and password from it.
        final Map<String, Object> map = new HashMap<>();
        map.put("phone", mView.getPhone());
        map.put("code", mView.getCode());
        map.put("password", mView.getPass());
        mView.showLoading();
        model.registerApp(map)
                .flatMap(new Function<BaseResult, ObservableSource<BaseResult<LoginData>>>() {
                    @Override
                    public ObservableSource<BaseResult<LoginData>> apply(BaseResult result) throws Exception {
                        // A failed register is passed through unchanged, so the subscriber's
                        // non-101 branch shows the register error and no login is tried.
                        if (result.getStatus() != 101) {
                            return io.reactivex.Observable.<BaseResult<LoginData>>just(result);
                        }
                        Map<String, Object> login = new HashMap<>();
                        login.put("phone", map.get("phone"));
                        // Login here is by password, so the code field is sent empty.
                        login.put("code", "");
                        login.put("password", map.get("password"));
                        return model.LoginApp(login);
                    }
                })
                .compose(RxScheduler.<BaseResult<LoginData>>Obs_io_main())
                .as(mView.<BaseResult<LoginData>>bindAutoDispose())
                .subscribe(new Consumer<BaseResult<LoginData>>() {
                    @Override
                    public void accept(BaseResult<LoginData> result) throws Exception {
                        // After a successful register the status checked here is the login's;
                        // after a failed register it is the register's own.
                        if (result.getStatus() == 101) {
                            // On success hideLoading is not called here, so LoginAppSuccess
                            // receives the login data while the loading state is still shown.
                            mView.LoginAppSuccess(result.getData());
                        } else {
                            mView.hideLoading();
                            mView.showError(result.getInfo(), result.getStatus());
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
