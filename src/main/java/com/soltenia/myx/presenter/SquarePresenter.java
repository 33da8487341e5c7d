/*
 * Runs the post feed for SquareView. getSquareLists loads the post list through SquareModel with
 * the caller's map. Follow, unfollow and delete each pass one request and a view callback to send.
 * send checks that the view is attached, applies the RxScheduler transformer, binds through the
 * view's bindAutoDispose and runs the callback only on status 101. Other statuses go to showError
 * with the server's info, and thrown errors go to onError.
 */
package com.soltenia.myx.presenter;

import com.soltenia.myx.base.BasePresenter;
import com.soltenia.myx.base.BaseResult;
import com.soltenia.myx.bean.SquareListData;
import com.soltenia.myx.model.SquareModel;
import com.soltenia.myx.net.RxScheduler;
import com.soltenia.myx.views.SquareView;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;

/**
 * 广场Presenter: the feed, follow / unfollow of an author and deleting my own post.
 */
public class SquarePresenter extends BasePresenter<SquareView> {
    SquareModel model = new SquareModel();

    public void getSquareLists(Map<String, Object> map) {
        // No request is made without an attached view, since mView is used for the binding.
        if (!isViewAttached()) return;
        model.getSquareLists(map)
                .compose(RxScheduler.<BaseResult<List<SquareListData>>>Obs_io_main())
                .as(mView.<BaseResult<List<SquareListData>>>bindAutoDispose())
                .subscribe(new Consumer<BaseResult<List<SquareListData>>>() {
                    @Override
                    public void accept(BaseResult<List<SquareListData>> result) throws Exception {
                        if (result.getStatus() == 101) {
                            // The list is passed on as returned, without a null or empty check.
                            mView.getSquareList(result.getData());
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

    public void followFriends(Map<String, Object> map) {
        send(model.followFriends(map), new Runnable() {
            @Override
            public void run() {
                // Follow reports through followSuccess, which takes no argument.
                mView.followSuccess();
            }
        });
    }

    public void unFollowFriends(Map<String, Object> map) {
        send(model.unFollowFriends(map), new Runnable() {
            @Override
            public void run() {
                // Unfollow reports the same followSuccess, so the view cannot tell from the
                // callback which action finished.
                mView.followSuccess();
            }
        });
    }

    public void circle_del(Map<String, Object> map) {
        send(model.circle_del(map), new Runnable() {
            @Override
            public void run() {
                // Deleting a post only reports success and passes back no post id, so the view
                // must remember which post it asked to delete.
                mView.delCircleSuccess();
            }
        });
    }

    /** Runs success on a 101 answer; any other answer goes to showError. */
    private void send(Observable<BaseResult> call, final Runnable success) {
        // Returning here means no subscription, so neither the success Runnable nor the error
        // callbacks run.
        if (!isViewAttached()) return;
        call.compose(RxScheduler.<BaseResult>Obs_io_main())
                .as(mView.<BaseResult>bindAutoDispose())
                .subscribe(new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult result) throws Exception {
                        if (result.getStatus() == 101) {
                            success.run();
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
