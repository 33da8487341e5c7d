/*
 * Handles a phone-number change in two steps: getCode asks the model to send a verification code
 * for the phone the view currently holds, then changePhone submits the member id, token, phone and
 * the code the user typed. Both methods read their inputs from the ChangePhoneView at call time
 * rather than taking them as arguments. Both treat status 101 as success and send anything else
 * through showError.
 */
package com.soltenia.myx.presenter;

import com.soltenia.myx.base.BasePresenter;
import com.soltenia.myx.base.BaseResult;
import com.soltenia.myx.model.ChangePhoneModel;
import com.soltenia.myx.net.RxScheduler;
import com.soltenia.myx.views.ChangePhoneView;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

public class ChangePhonePresenter extends BasePresenter<ChangePhoneView> {
    ChangePhoneModel model = new ChangePhoneModel();

    public void changePhone(String mid, String token) {
        if (!isViewAttached()) return;
        // The map is built fresh on each call, so the phone sent here is whatever the view holds
        // now. It may differ from the one the code was requested for.
        Map<String, Object> map = new HashMap<>();
        map.put("mid", mid);
        map.put("token", token);
        map.put("phone", mView.getPhone());
        map.put("code", mView.getCode());
        model.changePhone(map)
                .compose(RxScheduler.<BaseResult>Obs_io_main())
                .as(mView.<BaseResult>bindAutoDispose())
                .subscribe(new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult baseResult) throws Exception {
                        if (baseResult.getStatus() == 101) {
                            mView.ChangeSuccess();
                        } else {
                            mView.showError(baseResult.getInfo(), baseResult.getStatus());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onError(throwable);
                    }
                });
    }

    public void getCode() {
        if (!isViewAttached()) return;
        Map<String, Object> map = new HashMap<>();
        map.put("phone", mView.getPhone());
        model.getCode(map)
                .compose(RxScheduler.<BaseResult>Obs_io_main())
                .as(mView.<BaseResult>bindAutoDispose())
                .subscribe(new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult baseResult) throws Exception {
                        // hideLoading runs before the status check, so it happens for both success
                        // and error statuses; the throwable path repeats it.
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
}
