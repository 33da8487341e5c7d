/*
 * Loads the list of notify info entries for NotifyInfoView. getNotifyInfoData sends the caller's
 * map through NotifyInfoModel, applies the RxScheduler transformer and binds through the view's
 * bindAutoDispose. Status 101 hands the list to the view, another status goes to showError with
 * the server's info, and a stream error goes to onError.
 */
package com.soltenia.myx.presenter;

import com.soltenia.myx.base.BasePresenter;
import com.soltenia.myx.base.BaseResult;
import com.soltenia.myx.bean.NotifyInfoBean;
import com.soltenia.myx.model.NotifyInfoModel;
import com.soltenia.myx.net.RxScheduler;
import com.soltenia.myx.views.NotifyInfoView;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;

public class NotifyInfoPresenter extends BasePresenter<NotifyInfoView> {
    NotifyInfoModel model = new NotifyInfoModel();

    public void getNotifyInfoData(Map<String, Object> map) {
        // With no attached view no request is made, so no callback can reach a missing view.
        if (!isViewAttached()) return;
        model.getNotifyInfoData(map)
                .compose(RxScheduler.<BaseResult<List<NotifyInfoBean>>>Obs_io_main())
                .as(mView.<BaseResult<List<NotifyInfoBean>>>bindAutoDispose())
                .subscribe(new Consumer<BaseResult<List<NotifyInfoBean>>>() {
                    @Override
                    public void accept(BaseResult<List<NotifyInfoBean>> baseResult) throws Exception {
                        // The list reaches the view as returned, with no null or empty check.
                        if (baseResult.getStatus() == 101) {
                            mView.getNotifyInfoData(baseResult.getData());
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
