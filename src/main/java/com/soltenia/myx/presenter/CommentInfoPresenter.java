/*
 * Loads and posts comments through CommentInfoModel for a CommentInfoView. getCommentInfoList
 * delivers the returned list to the view on status 101 and otherwise shows the server message.
 * addCommentList reports only a plain success or failure callback, without the server's message.
 * Both take a ready-made parameter map from the caller and skip the request when no view is
 * attached.
 */
package com.soltenia.myx.presenter;

import com.soltenia.myx.base.BasePresenter;
import com.soltenia.myx.base.BaseResult;
import com.soltenia.myx.bean.CommentInfoData;
import com.soltenia.myx.model.CommentInfoModel;
import com.soltenia.myx.net.RxScheduler;
import com.soltenia.myx.views.CommentInfoView;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;

public class CommentInfoPresenter extends BasePresenter<CommentInfoView> {

    /**
     * Unlike the model fields in the other presenters here, this one is public, so callers can
     * reach the model directly.
     */
    public CommentInfoModel model = new CommentInfoModel();

    public void getCommentInfoList(Map<String, Object> map) {
        if (!isViewAttached()) return;
        model.getCommentInfoList(map)
                .compose(RxScheduler.<BaseResult<List<CommentInfoData>>>Obs_io_main())
                .as(mView.<BaseResult<List<CommentInfoData>>>bindAutoDispose())
                .subscribe(new Consumer<BaseResult<List<CommentInfoData>>>() {
                    @Override
                    public void accept(BaseResult<List<CommentInfoData>> listBaseResult) throws Exception {
                        if (listBaseResult.getStatus() == 101) {
                            // The list is handed to the view as returned, with no copying or
                            // filtering.
                            mView.getCommentInfoData(listBaseResult.getData());
                        } else {
                            mView.showError(listBaseResult.getInfo(), listBaseResult.getStatus());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onError(throwable);
                    }
                });
    }

    public void addCommentList(Map<String, Object> map) {
        if (!isViewAttached()) return;
        model.addCommentList(map)
                .compose(RxScheduler.<BaseResult>Obs_io_main())
                .as(mView.<BaseResult>bindAutoDispose())
                .subscribe(new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult baseResult) throws Exception {
                        if (baseResult.getStatus()==101){
                            mView.addCommentDataSuccess();
                        }else {
                            // A non-101 status here drops the info text and code, and only
                            // addCommentDataFali is called. A thrown error still goes to onError.
                            mView.addCommentDataFali();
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
