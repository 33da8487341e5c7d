/*
 * Runs the post detail screen for SquareInfoView. getCommentList loads the comments through
 * SquareInfoModel and hands them to the view. The comment, delete and follow actions each pass one
 * request and a view callback to send. send checks that the view is attached, applies the
 * RxScheduler transformer and binds through the view's bindAutoDispose. It runs the callback only
 * on status 101, sends other statuses to showError and sends thrown errors to onError. Each
 * action's map comes from the caller unchanged.
 */
package com.soltenia.myx.presenter;

import com.soltenia.myx.base.BasePresenter;
import com.soltenia.myx.base.BaseResult;
import com.soltenia.myx.bean.CommentListData;
import com.soltenia.myx.model.SquareInfoModel;
import com.soltenia.myx.net.RxScheduler;
import com.soltenia.myx.views.SquareInfoView;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;

/**
 * 资讯详情Presenter: a post's comments with their replies, commenting, deleting my comment or post,
 * following the author.
 */
public class SquareInfoPresenter extends BasePresenter<SquareInfoView> {
    SquareInfoModel model = new SquareInfoModel();

    public void getCommentList(Map<String, Object> map) {
        // Without an attached view the comment list is not requested.
        if (!isViewAttached()) return;
        model.getCommentList(map)
                .compose(RxScheduler.<BaseResult<List<CommentListData>>>Obs_io_main())
                .as(mView.<BaseResult<List<CommentListData>>>bindAutoDispose())
                .subscribe(new Consumer<BaseResult<List<CommentListData>>>() {
                    @Override
                    public void accept(BaseResult<List<CommentListData>> result) throws Exception {
                        if (result.getStatus() == 101) {
                            // The comment list reaches the view as returned, with no null or empty
                            // check.
                            mView.getCommentList(result.getData());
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

    public void addCommentList(Map<String, Object> map) {
        // After a successful comment the view is only told that it succeeded; no new data is
        // passed.
        send(model.addCommentList(map), new Runnable() {
            @Override
            public void run() {
                mView.addCommentSuccess();
            }
        });
    }

    public void comments_del(Map<String, Object> map) {
        send(model.comments_del(map), new Runnable() {
            @Override
            public void run() {
                mView.delCommentSuccess();
            }
        });
    }

    public void followFriends(Map<String, Object> map) {
        send(model.followFriends(map), new Runnable() {
            @Override
            public void run() {
                // followSuccess carries true after following and false after unfollowing, so the
                // view learns the new state without tracking the request itself.
                mView.followSuccess(true);
            }
        });
    }

    public void unFollowFriends(Map<String, Object> map) {
        send(model.unFollowFriends(map), new Runnable() {
            @Override
            public void run() {
                mView.followSuccess(false);
            }
        });
    }

    public void circle_del(Map<String, Object> map) {
        send(model.circle_del(map), new Runnable() {
            @Override
            public void run() {
                mView.delCircleSuccess();
            }
        });
    }

    /** Runs success on a 101 answer; any other answer goes to showError. */
    private void send(Observable<BaseResult> call, final Runnable success) {
        // Returning here means the request is never subscribed, so neither the success nor the
        // error callbacks run.
        if (!isViewAttached()) return;
        // The raw BaseResult type matches the untyped answers the model returns for these actions.
        call.compose(RxScheduler.<BaseResult>Obs_io_main())
                .as(mView.<BaseResult>bindAutoDispose())
                .subscribe(new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult result) throws Exception {
                        if (result.getStatus() == 101) {
                            // success gets no result data; each action here only needs to know
                            // that it succeeded.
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
