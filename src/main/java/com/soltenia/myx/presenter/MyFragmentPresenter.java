/*
 * Serves MyFragmentView with two requests: the unread-letter count and following a user. Each
 * checks that a view is attached, runs on the io scheduler with results on the main thread, and
 * binds with the view's bindAutoDispose. Status 101 counts as success in both. For any other
 * status neither passes the server's message on; they call notMsg or followFail instead, while a
 * failed request goes to onError.
 */
package com.soltenia.myx.presenter;

import com.soltenia.myx.base.BasePresenter;
import com.soltenia.myx.base.BaseResult;
import com.soltenia.myx.bean.LetterCount;
import com.soltenia.myx.model.MyFragmentModel;
import com.soltenia.myx.net.RxScheduler;
import com.soltenia.myx.views.MyFragmentView;

import io.reactivex.functions.Consumer;

import java.util.Map;

public class MyFragmentPresenter extends BasePresenter<MyFragmentView> {
    MyFragmentModel model = new MyFragmentModel();

    /**
     * The unread-letter count goes to getRedCircle ("0" hides the badge); a refused request
     * (e.g. not logged in) to notMsg.
     */
    public void getIsLetter(Map<String, Object> map) {
        if (!isViewAttached()) return;
        // The map is sent exactly as the caller built it.
        model.getIsLatter(map)
                .compose(RxScheduler.<BaseResult<LetterCount>>Obs_io_main())
                .as(mView.<BaseResult<LetterCount>>bindAutoDispose())
                .subscribe(new Consumer<BaseResult<LetterCount>>() {
                    @Override
                    public void accept(BaseResult<LetterCount> baseResult) throws Exception {
                        if (baseResult.getStatus() == 101) {
                            // On status 101 the data is expected to be non-null; the count is
                            // handed over as returned.
                            mView.getRedCircle(baseResult.getData().getCount());
                        } else {
                            // Every non-101 status lands here, and the server's info is dropped.
                            mView.notMsg();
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
                            mView.followSuccess();
                        } else {
                            // A refused follow reports followFail, without the server's message or
                            // status.
                            mView.followFail();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Transport failures take the separate onError path, not followFail.
                        mView.onError(throwable);
                    }
                });
    }
}
