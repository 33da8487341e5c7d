/*
 * Each upLoadImg call uploads one local file as a multipart image field and reports the server's
 * answer together with the path it came from. releaseSquare sends the caller's map through
 * ReleaseModel and reports the outcome. Both methods apply the RxScheduler transformer and bind
 * through the view's bindAutoDispose. Only status 101 counts as success; other statuses go to
 * showError and thrown errors go to onError.
 */
package com.soltenia.myx.presenter;

import com.soltenia.myx.base.BasePresenter;
import com.soltenia.myx.base.BaseResult;
import com.soltenia.myx.model.ReleaseModel;
import com.soltenia.myx.net.RxScheduler;
import com.soltenia.myx.views.ReleaseView;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 发布Presenter: uploads each picture of a post, then saves the post.
 */
public class ReleasePresenter extends BasePresenter<ReleaseView> {
    ReleaseModel model = new ReleaseModel();

    /**
     * path is final so the success callback can hand it back along with the server's answer.
     */
    public void upLoadImg(final String path) {
        if (!isViewAttached()) return;
        // The path is wrapped as a File, and its name becomes the file name of the image form
        // field.
        File file = new File(path);
        RequestBody fileData = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("image", file.getName(), fileData);
        model.upLoadImg(part)
                .compose(RxScheduler.<BaseResult>Obs_io_main())
                .as(mView.<BaseResult>bindAutoDispose())
                .subscribe(new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult baseResult) throws Exception {
                        if (baseResult.getStatus() == 101) {
                            // Returning the local path with the address lets the view tell which
                            // of several uploads finished, since answers can arrive in any order.
                            mView.getUrl(path, baseResult.getData().toString());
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

    public void releaseSquare(Map<String, Object> map) {
        if (!isViewAttached()) return;
        model.releaseSquare(map)
                .compose(RxScheduler.<BaseResult>Obs_io_main())
                .as(mView.<BaseResult>bindAutoDispose())
                .subscribe(new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult baseResult) throws Exception {
                        // hideLoading runs before the status check and again on a thrown error, so
                        // every outcome clears the loading state.
                        mView.hideLoading();
                        if (baseResult.getStatus() == 101) {
                            mView.releaseSuccess();
                        } else {
                            mView.showError(baseResult.getInfo(), baseResult.getStatus());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.hideLoading();
                        mView.onError(throwable);
                    }
                });
    }
}
