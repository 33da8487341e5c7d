/*
 * Searches for people and follows or unfollows them for SearchPersonalView. Each of the three
 * methods checks that the view is attached, sends the caller's map through SearchPersonalModel,
 * applies the RxScheduler transformer and binds through the view's bindAutoDispose. Status 101
 * goes to the view's success method. Any other status sends the server's info and status to
 * showError, and a thrown error goes to onError. No state is held between calls.
 */
package com.soltenia.myx.presenter;

import com.soltenia.myx.base.BasePresenter;
import com.soltenia.myx.base.BaseResult;
import com.soltenia.myx.bean.SearchPersonalData;
import com.soltenia.myx.model.SearchPersonalModel;
import com.soltenia.myx.net.RxScheduler;
import com.soltenia.myx.views.SearchPersonalView;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;

public class SearchPersonalPresenter extends BasePresenter<SearchPersonalView> {
    SearchPersonalModel model = new SearchPersonalModel();

    public void searchPersonal(Map<String, Object> map) {
        // Skips the request when no view is attached, since mView is used for the binding and for
        // each callback.
        if (!isViewAttached()) return;
        model.searchPersonal(map)
                .compose(RxScheduler.<BaseResult<List<SearchPersonalData>>>Obs_io_main())
                .as(mView.<BaseResult<List<SearchPersonalData>>>bindAutoDispose())
                .subscribe(new Consumer<BaseResult<List<SearchPersonalData>>>() {
                    @Override
                    public void accept(BaseResult<List<SearchPersonalData>> baseResult) throws Exception {
                        if (baseResult.getStatus() == 101) {
                            // The result list is passed on as returned, without a null or empty
                            // check.
                            mView.getSearchData(baseResult.getData());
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

    public void followFriends(Map<String, Object> map) {
        if (!isViewAttached()) return;
        model.followFriends(map)
                .compose(RxScheduler.<BaseResult>Obs_io_main())
                .as(mView.<BaseResult>bindAutoDispose())
                .subscribe(new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult baseResult) throws Exception {
                        if (baseResult.getStatus() == 101) {
                            // A successful follow reports through followSuccess, which takes no
                            // argument.
                            mView.followSuccess();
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

    /**
     * Mirrors followFriends, but uses the unfollow endpoint.
     */
    public void unFollowFriends(Map<String, Object> map) {
        if (!isViewAttached()) return;
        model.unFollowFriends(map)
                .compose(RxScheduler.<BaseResult>Obs_io_main())
                .as(mView.<BaseResult>bindAutoDispose())
                .subscribe(new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult baseResult) throws Exception {
                        if (baseResult.getStatus() == 101) {
                            // Unfollow reports the same followSuccess as follow, so the view gets
                            // no sign of which action finished and must track that itself.
                            mView.followSuccess();
                        } else {
                            // An unfollow refused by the server reaches the same showError as a
                            // refused follow.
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
