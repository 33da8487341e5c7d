/*
 * Edits a user profile. upLoadHeadImg compresses a local picture, uploads it as a multipart form
 * part and hands the returned URL string to the view. userSava posts a parameter map of profile
 * fields. The loading indicator is shown only around the upload and is hidden on every way out of
 * it: compression failure, server reply or stream error.
 */
package com.soltenia.myx.presenter;

import com.soltenia.myx.MyApplication;
import com.soltenia.myx.base.BasePresenter;
import com.soltenia.myx.base.BaseResult;
import com.soltenia.myx.model.EdtDataModel;
import com.soltenia.myx.net.RxScheduler;
import com.soltenia.myx.views.EdtDataView;

import id.zelory.compressor.Compressor;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class EdtDataPresenter extends BasePresenter<EdtDataView> {
    EdtDataModel model = new EdtDataModel();

    public void upLoadHeadImg(String path) {
        if (!isViewAttached()) return;
        mView.showLoading();
        File file = new File(path);
        // Stays null unless compression succeeds; the catch returns before it could be used.
        File compressedImg = null;
        try {
            // Compressor writes a smaller copy of the file using the application context. The
            // original path is still used below as the part's file name.
            compressedImg = new Compressor(MyApplication.getContext()).compressToFile(file);
        } catch (Exception e) {
            e.printStackTrace();
            // Nothing is uploaded for a picture that could not be read or decoded.
            mView.hideLoading();
            mView.onError(e);
            return;
        }
        // The body reads from the compressed copy rather than the original, so the bytes sent are
        // the reduced image.
        RequestBody fileData = RequestBody.create(MediaType.parse("multipart/form-data"), compressedImg);

        // The form field is named image. The original file's absolute path, not the compressed
        // file's, is sent as the file name.
        MultipartBody.Part part = MultipartBody.Part.createFormData("image", file.getAbsolutePath(), fileData);
        model.upLoadImg(part)
                .compose(RxScheduler.<BaseResult>Obs_io_main())
                .as(mView.<BaseResult>bindAutoDispose())
                .subscribe(new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult baseResult) throws Exception {
                        mView.hideLoading();
                        if (baseResult.getStatus() == 101) {
                            // On 101 the data payload is turned into a string with toString and
                            // passed on as the image URL.
                            mView.getUrl(baseResult.getData().toString());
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

    public void userSava(Map<String, Object> map) {
        if (!isViewAttached()) return;
        // No loading indicator is shown for the save; only the result callbacks reach the view.
        model.userSave(map)
                .compose(RxScheduler.<BaseResult>Obs_io_main())
                .as(mView.<BaseResult>bindAutoDispose())
                .subscribe(new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult baseResult) throws Exception {
                        if (baseResult.getStatus() == 101) {
                            mView.SaveSuccess();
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



}
