/*
 * Sends the caller's parameter map to the model's cancellation request and reports the outcome to
 * an AddDeviceView. Status 101 goes to linkSuccess, any other status goes to showError with the
 * server's info text and code, and a thrown error goes to onError.
 */
package com.soltenia.myx.presenter;

import com.soltenia.myx.base.BasePresenter;
import com.soltenia.myx.base.BaseResult;
import com.soltenia.myx.model.AccountSecurityModel;
import com.soltenia.myx.net.RxScheduler;
import com.soltenia.myx.views.AddDeviceView;

import io.reactivex.functions.Consumer;

import java.util.Map;

public class AccountSecurityPresenter extends BasePresenter<AddDeviceView> {

    AccountSecurityModel model = new AccountSecurityModel();

    public void logOut(Map<String, Object> map) {
        // Returns before any request is built when no view is attached, because every callback
        // below calls mView.
        if (!isViewAttached()) return;
        model.cancellation(map)
                .compose(RxScheduler.<BaseResult>Obs_io_main())
                .as(mView.<BaseResult>bindAutoDispose())
                .subscribe(new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult baseResult) throws Exception {
                        // Only 101 takes the success branch. A reply with status 102, for example,
                        // shows its info message instead.
                        if (baseResult.getStatus() == 101) {
                            mView.linkSuccess();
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
}
