/*
 * Loads and deletes wrong-question list entries for a WrongListView. Each public method passes its
 * map to a WrongListModel call and gives call a Consumer for success. call subscribes only while
 * the view is attached and passes a result with status 101 to that Consumer. Any other status goes
 * to showError with the server's info and status, and stream errors go to onError.
 */
package com.soltenia.myx.presenter;

import com.soltenia.myx.base.BasePresenter;
import com.soltenia.myx.base.BaseResult;
import com.soltenia.myx.bean.WrongListData;
import com.soltenia.myx.model.WrongListModel;
import com.soltenia.myx.net.RxScheduler;
import com.soltenia.myx.views.WrongListView;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;

/**
 * 错题列表Presenter
 */
public class WrongListPresenter extends BasePresenter<WrongListView> {

    WrongListModel model = new WrongListModel();

    public void getListData(Map<String, Object> map) {
        call(model.getListData(map), new Consumer<BaseResult<List<WrongListData>>>() {
            @Override
            public void accept(BaseResult<List<WrongListData>> result) throws Exception {
                // Only the data list reaches the view, not the status or info.
                mView.listSuccess(result.getData());
            }
        });
    }

    public void deleteWrongList(Map<String, Object> map) {
        call(model.deleteWrongList(map), new Consumer<BaseResult>() {
            @Override
            public void accept(BaseResult result) throws Exception {
                // Deleting carries no data back; the view is only told that it worked.
                mView.deleteSuccess();
            }
        });
    }

    /**
     * Runs a request; a status other than 101 goes to showError with the server's message.
     */
    private <T extends BaseResult> void call(Observable<T> observable, final Consumer<T> success) {
        // The generic T lets one helper serve both the list result and the plain delete result,
        // while each Consumer still gets its exact type.
        if (!isViewAttached()) return;
        observable.compose(RxScheduler.<T>Obs_io_main())
                .as(mView.<T>bindAutoDispose())
                .subscribe(new Consumer<T>() {
                    @Override
                    public void accept(T result) throws Exception {
                        if (result.getStatus() == 101) {
                            success.accept(result);
                        } else {
                            mView.showError(result.getInfo(), result.getStatus());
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
