/*
 * Drives the photo question search screen: uploading a question photo, loading a question's data,
 * loading the wrong-question type list, collecting and uncollecting, and reporting a print. Each
 * public method builds one request from PhotoSearchModel (or from WrongQuestionModel for the type
 * list) and passes it to call together with a success callback. call does the shared work: the
 * attached-view check, the RxScheduler transformer and bindAutoDispose, then status 101 to the
 * callback, other statuses to showError and errors to onError. Each callback only forwards to the
 * view, and no state is kept between calls.
 */
package com.soltenia.myx.presenter;

import com.soltenia.myx.base.BasePresenter;
import com.soltenia.myx.base.BaseResult;
import com.soltenia.myx.bean.QuestionDataBean;
import com.soltenia.myx.bean.WrongTypeListData;
import com.soltenia.myx.model.PhotoSearchModel;
import com.soltenia.myx.model.WrongQuestionModel;
import com.soltenia.myx.net.RxScheduler;
import com.soltenia.myx.views.PhotoSearchView;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 拍照搜题Presenter
 */
public class PhotoSearchPresenter extends BasePresenter<PhotoSearchView> {

    PhotoSearchModel model = new PhotoSearchModel();
    /**
     * The type list request is built by this model rather than by PhotoSearchModel.
     */
    WrongQuestionModel typeModel = new WrongQuestionModel();

    public void upQuestionImg(File file) {
        // The photo is sent as a multipart form field named image that carries the file's own
        // name.
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("image", file.getName(), body);
        call(model.upQuestionImg(part), new Consumer<BaseResult>() {
            @Override
            public void accept(BaseResult result) throws Exception {
                // String.valueOf turns the untyped data into text, so null data arrives as the
                // text null.
                mView.upImgSuccess(String.valueOf(result.getData()));
            }
        });
    }

    public void QuestionData(Map<String, Object> map) {
        call(model.QuestionData(map), new Consumer<BaseResult<QuestionDataBean>>() {
            @Override
            public void accept(BaseResult<QuestionDataBean> result) throws Exception {
                mView.questionData(result.getData());
            }
        });
    }

    public void typeList(Map<String, Object> map) {
        call(typeModel.typeList(map), new Consumer<BaseResult<List<WrongTypeListData>>>() {
            @Override
            public void accept(BaseResult<List<WrongTypeListData>> result) throws Exception {
                mView.typeListSuccess(result.getData());
            }
        });
    }

    public void againCollection(Map<String, Object> map) {
        call(model.againCollection(map), new Consumer<BaseResult>() {
            @Override
            public void accept(BaseResult result) throws Exception {
                // Both collection calls share collectionSuccess; true here and false in
                // cancelCollection tell the view which state now holds.
                mView.collectionSuccess(true);
            }
        });
    }

    public void cancelCollection(Map<String, Object> map) {
        call(model.cancelCollection(map), new Consumer<BaseResult>() {
            @Override
            public void accept(BaseResult result) throws Exception {
                mView.collectionSuccess(false);
            }
        });
    }

    /** Tells the server that the question was printed. */
    public void upQuestionData(Map<String, Object> map) {
        // Only failures reach the view: a 101 answer runs an empty callback, while other statuses
        // and thrown errors still go to showError and onError.
        call(model.upQuestionData(map), new Consumer<BaseResult>() {
            @Override
            public void accept(BaseResult result) throws Exception {
            }
        });
    }

    /**
     * Runs a request; a status other than 101 goes to showError with the server's message.
     */
    private <T extends BaseResult> void call(Observable<T> observable, final Consumer<T> success) {
        // When no view is attached the request is never subscribed, so the success callback never
        // runs.
        if (!isViewAttached()) return;
        observable.compose(RxScheduler.<T>Obs_io_main())
                .as(mView.<T>bindAutoDispose())
                .subscribe(new Consumer<T>() {
                    @Override
                    public void accept(T result) throws Exception {
                        if (result.getStatus() == 101) {
                            success.accept(result);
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
