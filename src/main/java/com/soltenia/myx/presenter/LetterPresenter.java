/*
 * Drives a letter screen with three independent requests: uploading a compressed image and
 * returning its URL, sending a letter described by a parameter map, and fetching the letter
 * history as a list. The upload follows the same compress, wrap and post sequence as the profile
 * avatar upload. Its loading indicator is shown before compression and hidden on each way out. The
 * send and history calls show no loading indicator; they route status 101 to their success
 * callbacks and any other status to showError.
 */
package com.soltenia.myx.presenter;

import com.soltenia.myx.MyApplication;
import com.soltenia.myx.base.BasePresenter;
import com.soltenia.myx.base.BaseResult;
import com.soltenia.myx.bean.LetterData;
import com.soltenia.myx.model.LetterModel;
import com.soltenia.myx.net.RxScheduler;
import com.soltenia.myx.views.LetterView;

import id.zelory.compressor.Compressor;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class LetterPresenter extends BasePresenter<LetterView> {
    LetterModel model = new LetterModel();

    public void upLoadImg(String path) {
        // Checked first so that showLoading and every later view call have a view to act on.
        if (!isViewAttached()) return;
        mView.showLoading();
        File file = new File(path);
        File compressedImg = null;
        try {
            // Compression runs on the calling thread, before the request enters the Rx chain.
            compressedImg = new Compressor(MyApplication.getContext()).compressToFile(file);
        } catch (Exception e) {
            e.printStackTrace();
            // Nothing is uploaded for a picture that could not be read or decoded.
            mView.hideLoading();
            mView.onError(e);
            return;
        }
        RequestBody fileData = RequestBody.create(MediaType.parse("multipart/form-data"), compressedImg);

        // The part is named image and carries the original path as its file name, while the body
        // is the compressed file. For path /sdcard/a.jpg, for example, the file name sent is
        // /sdcard/a.jpg while the bytes come from compressedImg.
        MultipartBody.Part part = MultipartBody.Part.createFormData("image", file.getAbsolutePath(), fileData);
        model.upLoadImg(part)
                .compose(RxScheduler.<BaseResult>Obs_io_main())
                .as(mView.<BaseResult>bindAutoDispose())
                .subscribe(new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult baseResult) throws Exception {
                        mView.hideLoading();
                        if (baseResult.getStatus() == 101) {
                            // The URL is taken from the data payload's toString, so a non-string
                            // payload would arrive in its string form.
                            mView.getImageUrl(baseResult.getData().toString());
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

    public void sendLetterData(Map<String, Object> map) {
        if (!isViewAttached()) return;
        // The map is passed through unchanged; its keys are whatever the caller put in.
        model.sendLetter(map)
                .compose(RxScheduler.<BaseResult>Obs_io_main())
                .as(mView.<BaseResult>bindAutoDispose())
                .subscribe(new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult baseResult) throws Exception {
                        if (baseResult.getStatus() == 101) {
                            mView.sendSuccess();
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

    public void letterRecord(Map<String, Object> map) {
        if (!isViewAttached()) return;

        model.letterRecord(map)
                .compose(RxScheduler.<BaseResult<List<LetterData>>>Obs_io_main())
                .as(mView.<BaseResult<List<LetterData>>>bindAutoDispose())
                .subscribe(new Consumer<BaseResult<List<LetterData>>>() {
                    @Override
                    public void accept(BaseResult<List<LetterData>> listBaseResult) throws Exception {
                        if (listBaseResult.getStatus() == 101) {
                            // The history list goes to getLetterData as received, with no sorting
                            // or merging with earlier results here.
                            mView.getLetterData(listBaseResult.getData());
                        } else {
                            mView.showError(listBaseResult.getInfo(), listBaseResult.getStatus());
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
