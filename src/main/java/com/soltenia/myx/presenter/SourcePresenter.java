/*
 * Loads material types, and the materials of one type, for SourceView. getSourceType uses
 * SourceModel and getSourceList uses SourceTypeListModel, each with the caller's map. Both apply
 * the RxScheduler transformer and bind through the view's bindAutoDispose. Status 101 data goes to
 * the matching view method, other statuses go to showError and thrown errors go to onError. The
 * two fields are separate model instances created with the presenter, and the two requests share
 * no state.
 */
package com.soltenia.myx.presenter;

import com.soltenia.myx.base.BasePresenter;
import com.soltenia.myx.base.BaseResult;
import com.soltenia.myx.bean.SourceTypeData;
import com.soltenia.myx.bean.SourceTypeListData;
import com.soltenia.myx.model.SourceModel;
import com.soltenia.myx.model.SourceTypeListModel;
import com.soltenia.myx.net.RxScheduler;
import com.soltenia.myx.views.SourceView;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;

/**
 * 素材Presenter: the material types and the pictures of one type.
 */
public class SourcePresenter extends BasePresenter<SourceView> {
    SourceModel model = new SourceModel();
    /**
     * The list request belongs to its own model class, so it goes through this second instance.
     */
    SourceTypeListModel listModel = new SourceTypeListModel();

    public void getSourceType(Map<String, Object> map) {
        // No request starts without an attached view, since mView is used for the binding and the
        // callbacks.
        if (!isViewAttached()) return;
        model.getSourceType(map)
                .compose(RxScheduler.<BaseResult<List<SourceTypeData>>>Obs_io_main())
                .as(mView.<BaseResult<List<SourceTypeData>>>bindAutoDispose())
                .subscribe(new Consumer<BaseResult<List<SourceTypeData>>>() {
                    @Override
                    public void accept(BaseResult<List<SourceTypeData>> result) throws Exception {
                        if (result.getStatus() == 101) {
                            // The type list is handed over as returned, with no null or empty
                            // check.
                            mView.getSourceType(result.getData());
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

    public void getSourceList(Map<String, Object> map) {
        if (!isViewAttached()) return;
        // Which type's materials come back depends only on the caller's map.
        listModel.getSourceList(map)
                .compose(RxScheduler.<BaseResult<List<SourceTypeListData>>>Obs_io_main())
                .as(mView.<BaseResult<List<SourceTypeListData>>>bindAutoDispose())
                .subscribe(new Consumer<BaseResult<List<SourceTypeListData>>>() {
                    @Override
                    public void accept(BaseResult<List<SourceTypeListData>> result) throws Exception {
                        if (result.getStatus() == 101) {
                            mView.getSourceList(result.getData());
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
