/*
 * Loads a post list and deletes a post for MyDynamicView. The list comes from MyDynamicModel, and
 * the delete goes through SquareModel's circle_del. Both requests run on the io scheduler, deliver
 * on the main thread and pass through the view's bindAutoDispose. Status 101 counts as success;
 * other statuses reach showError with the server's info, and failed requests reach onError.
 */
package com.soltenia.myx.presenter;

import com.soltenia.myx.base.BasePresenter;
import com.soltenia.myx.base.BaseResult;
import com.soltenia.myx.bean.SquareListData;
import com.soltenia.myx.model.MyDynamicModel;
import com.soltenia.myx.model.SquareModel;
import com.soltenia.myx.net.RxScheduler;
import com.soltenia.myx.views.MyDynamicView;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;

public class MyDynamicPresenter extends BasePresenter<MyDynamicView> {
    MyDynamicModel model = new MyDynamicModel();
    /**
     * A second model, used only for circle_del.
     */
    SquareModel squareModel = new SquareModel();

    public void getSquareList(Map<String, Object> map) {
        // Nothing is requested while no view is attached.
        if (!isViewAttached()) return;
        // The caller builds the map, and it is sent unchanged.
        model.getSquareList(map)
                .compose(RxScheduler.<BaseResult<List<SquareListData>>>Obs_io_main())
                .as(mView.<BaseResult<List<SquareListData>>>bindAutoDispose())
                .subscribe(new Consumer<BaseResult<List<SquareListData>>>() {
                    @Override
                    public void accept(BaseResult<List<SquareListData>> baseResult) throws Exception {
                        if (baseResult.getStatus() == 101) {
                            // The list is passed on as the server returned it; an empty list still
                            // counts as success.
                            mView.getSquareList(baseResult.getData());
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

    public void circle_del(Map<String, Object> map) {
        if (!isViewAttached()) return;
        squareModel.circle_del(map)
                .compose(RxScheduler.<BaseResult>Obs_io_main())
                .as(mView.<BaseResult>bindAutoDispose())
                .subscribe(new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult baseResult) throws Exception {
                        if (baseResult.getStatus() == 101) {
                            // The deleted post is not removed here; delCircleSuccess lets the view
                            // decide how to refresh.
                            mView.delCircleSuccess();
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
