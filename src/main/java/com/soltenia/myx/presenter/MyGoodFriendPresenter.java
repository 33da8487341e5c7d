/*
 * Serves MyGoodFriendView with four requests through one MyGoodFriendModel: the friend list, the
 * follow list, following a user and unfollowing one. Each returns early when no view is attached,
 * forwards the caller's map unchanged, runs on the io scheduler with results delivered on the main
 * thread, and passes through the view's bindAutoDispose. Status 101 counts as success and hands
 * the data, or a success signal, to the view. Any other status sends the server's info and status
 * to showError, and a failed request reaches onError.
 */
package com.soltenia.myx.presenter;

import com.soltenia.myx.base.BasePresenter;
import com.soltenia.myx.base.BaseResult;
import com.soltenia.myx.bean.GoodFriendData;
import com.soltenia.myx.bean.MyFollowData;
import com.soltenia.myx.model.MyGoodFriendModel;
import com.soltenia.myx.net.RxScheduler;
import com.soltenia.myx.views.MyGoodFriendView;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;

public class MyGoodFriendPresenter extends BasePresenter<MyGoodFriendView> {
    MyGoodFriendModel model = new MyGoodFriendModel();

    public void myGoodFriend(Map<String, Object> map) {
        // Nothing is sent while the view is detached, so a call made after detaching is dropped
        // without notice.
        if (!isViewAttached()) return;
        model.myGoodFriend(map)
                .compose(RxScheduler.<BaseResult<List<GoodFriendData>>>Obs_io_main())
                .as(mView.<BaseResult<List<GoodFriendData>>>bindAutoDispose())
                .subscribe(new Consumer<BaseResult<List<GoodFriendData>>>() {
                    @Override
                    public void accept(BaseResult<List<GoodFriendData>> baseResult) throws Exception {
                        if (baseResult.getStatus() == 101) {
                            // The list is passed on as returned; an empty list is still a success.
                            mView.getFriendData(baseResult.getData());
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

    public void getMyFollow(Map<String, Object> map) {
        if (!isViewAttached()) return;
        model.getMyFollow(map)
                .compose(RxScheduler.<BaseResult<List<MyFollowData>>>Obs_io_main())
                .as(mView.<BaseResult<List<MyFollowData>>>bindAutoDispose())
                .subscribe(new Consumer<BaseResult<List<MyFollowData>>>() {
                    @Override
                    public void accept(BaseResult<List<MyFollowData>> baseResult) throws Exception {
                        if (baseResult.getStatus() == 101) {
                            // Same flow as myGoodFriend, delivering MyFollowData through
                            // getFollowData.
                            mView.getFollowData(baseResult.getData());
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
                            // The follow succeeded; this is the same signal the unfollow path
                            // sends.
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

    public void unFollowFriends(Map<String, Object> map) {
        if (!isViewAttached()) return;
        model.unFollowFriends(map)
                .compose(RxScheduler.<BaseResult>Obs_io_main())
                .as(mView.<BaseResult>bindAutoDispose())
                .subscribe(new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult baseResult) throws Exception {
                        if (baseResult.getStatus() == 101) {
                            // Unfollow also reports followSuccess, so the view is not told which
                            // of the two calls finished.
                            mView.followSuccess();
                        } else {
                            // As in the other three requests, the server's info and status go to
                            // showError unchanged.
                            mView.showError(baseResult.getInfo(), baseResult.getStatus());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Failures of the request itself arrive here rather than as a status.
                        mView.onError(throwable);
                    }
                });
    }
}
