/*
 * Fetches the user's info for the QR code screen and hands it to MyQRCodeView. getUserInfo passes
 * the caller's map to MyQRCodeModel, applies the RxScheduler transformer and binds the
 * subscription through the view's bindAutoDispose. Then it routes the answer: status 101 delivers
 * the data, any other status goes to showError, and a stream error goes to onError.
 */
package com.soltenia.myx.presenter;

import com.soltenia.myx.base.BasePresenter;
import com.soltenia.myx.base.BaseResult;
import com.soltenia.myx.bean.UserInfoData;
import com.soltenia.myx.model.MyQRCodeModel;
import com.soltenia.myx.net.RxScheduler;
import com.soltenia.myx.views.MyQRCodeView;

import io.reactivex.functions.Consumer;

import java.util.Map;

public class MyQRCodePresenter extends BasePresenter<MyQRCodeView> {
    MyQRCodeModel model = new MyQRCodeModel();

    public void getUserInfo(Map<String, Object> map) {
        // Without an attached view nothing is requested, because mView is needed for the binding
        // below.
        if (!isViewAttached()) return;
        model.getUserInfo(map)
                .compose(RxScheduler.<BaseResult<UserInfoData>>Obs_io_main())
                .as(mView.<BaseResult<UserInfoData>>bindAutoDispose())
                .subscribe(new Consumer<BaseResult<UserInfoData>>() {
                    @Override
                    public void accept(BaseResult<UserInfoData> baseResult) throws Exception {
                        if (baseResult.getStatus() == 101) {
                            mView.getUserInfo(baseResult.getData());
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
