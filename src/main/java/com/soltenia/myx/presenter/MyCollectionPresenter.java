/*
 * Fetches the collection list for a MyCollectionView. The caller's parameter map goes to
 * MyCollectionModel; a status 101 reply delivers its list to getCollectionData, while any other
 * status shows the server's info and code.
 */
package com.soltenia.myx.presenter;

import com.soltenia.myx.base.BasePresenter;
import com.soltenia.myx.base.BaseResult;
import com.soltenia.myx.bean.MyCollectionData;
import com.soltenia.myx.model.MyCollectionModel;
import com.soltenia.myx.net.RxScheduler;
import com.soltenia.myx.views.MyCollectionView;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;

/**
 * 我的收藏Presenter
 */
public class MyCollectionPresenter extends BasePresenter<MyCollectionView> {

    MyCollectionModel model=new MyCollectionModel();
    public void getMyCollection(Map<String,Object>map){
        // Without an attached view no request is made, since both callbacks call mView.
        if (!isViewAttached()) return;

        model.getMyCollection(map)
                .compose(RxScheduler.<BaseResult<List<MyCollectionData>>>Obs_io_main())
                .as(mView.<BaseResult<List<MyCollectionData>>>bindAutoDispose())
                .subscribe(new Consumer<BaseResult<List<MyCollectionData>>>() {
                    @Override
                    public void accept(BaseResult<List<MyCollectionData>> listBaseResult) throws Exception {
                        if (listBaseResult.getStatus()==101){
                            // The list is passed on as received, with no filtering here.
                            mView.getCollectionData(listBaseResult.getData());
                        }else {
                            mView.showError(listBaseResult.getInfo(),listBaseResult.getStatus());
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors raised by the request stream skip the status check and go
                        // straight to onError.
                        mView.onError(throwable);
                    }
                });

    }
}
