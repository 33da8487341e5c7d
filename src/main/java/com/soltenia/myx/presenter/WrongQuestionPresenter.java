/*
 * Manages the wrong-question book's categories for a WrongQuestionView: listing them, fetching a
 * category's images, adding and deleting. Each public method hands its map to a WrongQuestionModel
 * call and supplies the view callback for success. call subscribes only while the view is attached
 * and passes a status-101 result to that callback. Any other status goes to showError with the
 * server's info and status, and stream errors go to onError.
 */
package com.soltenia.myx.presenter;

import com.soltenia.myx.base.BasePresenter;
import com.soltenia.myx.base.BaseResult;
import com.soltenia.myx.bean.TypeImgData;
import com.soltenia.myx.bean.WrongTypeListData;
import com.soltenia.myx.model.WrongQuestionModel;
import com.soltenia.myx.net.RxScheduler;
import com.soltenia.myx.views.WrongQuestionView;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;

/**
 * 错题本分类Presenter
 */
public class WrongQuestionPresenter extends BasePresenter<WrongQuestionView> {

    WrongQuestionModel model = new WrongQuestionModel();

    public void typeList(Map<String, Object> map) {
        call(model.typeList(map), new Consumer<BaseResult<List<WrongTypeListData>>>() {
            @Override
            public void accept(BaseResult<List<WrongTypeListData>> result) throws Exception {
                // The list of categories is taken from the result's data and given to the view as
                // it is.
                mView.typeListSuccess(result.getData());
            }
        });
    }

    public void getTypeImg(Map<String, Object> map) {
        call(model.getTypeImg(map), new Consumer<BaseResult<List<TypeImgData>>>() {
            @Override
            public void accept(BaseResult<List<TypeImgData>> result) throws Exception {
                // Works like typeList, but for the images of a type; only the data list reaches
                // the view.
                mView.typeImgSuccess(result.getData());
            }
        });
    }

    public void typeAdd(Map<String, Object> map) {
        call(model.typeAdd(map), new Consumer<BaseResult>() {
            @Override
            public void accept(BaseResult result) throws Exception {
                // Adding and deleting return no data the view needs, only a success callback.
                mView.typeAddSuccess();
            }
        });
    }

    public void typeDelete(Map<String, Object> map) {
        // The view-facing name typeDelete wraps the model's typeDeleate call.
        call(model.typeDeleate(map), new Consumer<BaseResult>() {
            @Override
            public void accept(BaseResult result) throws Exception {
                mView.typeDeleteSuccess();
            }
        });
    }

    /**
     * Runs a request; a status other than 101 goes to showError with the server's message.
     */
    private <T extends BaseResult> void call(Observable<T> observable, final Consumer<T> success) {
        // Without an attached view the request is never subscribed, so no callback of any kind
        // runs.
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
