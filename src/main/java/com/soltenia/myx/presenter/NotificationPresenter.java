/*
 * Loads the letter notification list and the notice count for NotificationView. Both methods have
 * the same shape: check that the view is attached, call NotificationModel with the caller's map,
 * apply the RxScheduler transformer, bind through the view's bindAutoDispose, then split the
 * result. Status 101 sends the data to the matching view method. Any other status sends the
 * server's info and status to showError, and a thrown error goes to onError. The two requests are
 * independent and may be called in any order.
 */
package com.soltenia.myx.presenter;

import com.soltenia.myx.base.BasePresenter;
import com.soltenia.myx.base.BaseResult;
import com.soltenia.myx.bean.NotificationData;
import com.soltenia.myx.bean.NotifyCount;
import com.soltenia.myx.model.NotificationModel;
import com.soltenia.myx.net.RxScheduler;
import com.soltenia.myx.views.NotificationView;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;

public class NotificationPresenter extends BasePresenter<NotificationView> {
    NotificationModel model = new NotificationModel();

    public void getLetterNotifyList(Map<String, Object> map) {
        // Returns silently when no view is attached, since mView is used for the binding and for
        // every callback.
        if (!isViewAttached()) return;
        model.getLetterNotifyList(map)
                .compose(RxScheduler.<BaseResult<List<NotificationData>>>Obs_io_main())
                .as(mView.<BaseResult<List<NotificationData>>>bindAutoDispose())
                .subscribe(new Consumer<BaseResult<List<NotificationData>>>() {
                    @Override
                    public void accept(BaseResult<List<NotificationData>> baseResult) throws Exception {
                        // Only 101 counts as success, and the list is passed on as returned with
                        // no null or empty check.
                        if (baseResult.getStatus() == 101) {
                            mView.getLetterList(baseResult.getData());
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

    public void notice_count(Map<String, Object> map) {
        if (!isViewAttached()) return;
        model.notice_count(map)
                .compose(RxScheduler.<BaseResult<NotifyCount>>Obs_io_main())
                .as(mView.<BaseResult<NotifyCount>>bindAutoDispose())
                .subscribe(new Consumer<BaseResult<NotifyCount>>() {
                    @Override
                    public void accept(BaseResult<NotifyCount> baseResult) throws Exception {
                        // The same rule holds for the count: the NotifyCount object goes to
                        // getNoticeCount unchanged.
                        if (baseResult.getStatus() == 101) {
                            mView.getNoticeCount(baseResult.getData());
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
