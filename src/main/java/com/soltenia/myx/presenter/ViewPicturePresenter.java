/*
 * Sends the picture and material requests for a ViewPictureView and reports each outcome back to
 * it. Every public method hands its map, unchanged, to a model call and gives send a Runnable that
 * names the view callback for success. send checks that the view is attached, then subscribes
 * through the RxScheduler.Obs_io_main() transformer and the mView.bindAutoDispose() converter, and
 * routes the answer. A status of 101 runs the Runnable, any other status goes to showError with
 * the server's info, and a stream error goes to onError.
 */
package com.soltenia.myx.presenter;

import com.soltenia.myx.base.BasePresenter;
import com.soltenia.myx.base.BaseResult;
import com.soltenia.myx.model.SquareModel;
import com.soltenia.myx.model.ViewPictureModel;
import com.soltenia.myx.net.RxScheduler;
import com.soltenia.myx.views.ViewPictureView;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.Map;

/**
 * 看图Presenter: collect, print and follow, for a square post's pictures and for materials.
 */
public class ViewPicturePresenter extends BasePresenter<ViewPictureView> {
    /**
     * Builds the collect, print and material requests; followFriends is the only call that uses
     * squareModel instead.
     */
    ViewPictureModel model = new ViewPictureModel();
    SquareModel squareModel = new SquareModel();

    /**
     * Success reports collectSuccess(true), and unCollectionImg reports the same callback with
     * false, so the view tells the two apart only by the flag.
     */
    public void collectionImg(Map<String, Object> map) {
        send(model.collectionImg(map), new Runnable() {
            @Override
            public void run() {
                mView.collectSuccess(true);
            }
        });
    }

    public void unCollectionImg(Map<String, Object> map) {
        send(model.unCollectionImg(map), new Runnable() {
            @Override
            public void run() {
                mView.collectSuccess(false);
            }
        });
    }

    /**
     * Materials report success through the same collectSuccess(true) as collecting a picture.
     */
    public void sourceLoves(Map<String, Object> map) {
        send(model.sourceLoves(map), new Runnable() {
            @Override
            public void run() {
                mView.collectSuccess(true);
            }
        });
    }

    public void squarePrint(Map<String, Object> map) {
        send(model.squarePrint(map), new Runnable() {
            @Override
            public void run() {
                mView.printSuccess();
            }
        });
    }

    public void printSource(Map<String, Object> map) {
        send(model.printSource(map), new Runnable() {
            @Override
            public void run() {
                mView.printSuccess();
            }
        });
    }

    public void followFriends(Map<String, Object> map) {
        send(squareModel.followFriends(map), new Runnable() {
            @Override
            public void run() {
                mView.followSuccess();
            }
        });
    }

    /** Runs success on a 101 answer; any other answer goes to showError. */
    private void send(Observable<BaseResult> call, final Runnable success) {
        // With no view attached nothing is subscribed, so the request is never sent and no
        // callback runs.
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
