/*
 * Groups a question-image upload, a question-data submission, collection toggling and a typed
 * QuestionDataBean query, each forwarded unchanged to the RetrofitClient API. Nothing here links
 * the calls, so if the submitted data depends on the upload's response, the caller must chain
 * them.
 */
package com.soltenia.myx.model;

import com.soltenia.myx.base.BaseResult;
import com.soltenia.myx.bean.QuestionDataBean;
import com.soltenia.myx.net.RetrofitClient;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;

public class PhotoSearchModel {

    /**
     * Takes a MultipartBody.Part that is already built; building it from a file is the caller's
     * job.
     */
    public Observable<BaseResult> upQuestionImg(MultipartBody.Part file) {
        return RetrofitClient.getInstance().getApi().upLoadQuestionImg(file);
    }

    public Observable<BaseResult> upQuestionData(Map<String, Object> params) {
        return RetrofitClient.getInstance().getApi().upQuestionData(params);
    }

    /**
     * Paired with againCollection. Each is a separate request, and no local record of the current
     * collection state is kept.
     */
    public Observable<BaseResult> cancelCollection(Map<String, Object> params) {
        return RetrofitClient.getInstance().getApi().cancelCollection(params);
    }

    public Observable<BaseResult> againCollection(Map<String, Object> params) {
        return RetrofitClient.getInstance().getApi().againCollection(params);
    }

    public Observable<BaseResult<QuestionDataBean>> QuestionData(Map<String, Object> params) {
        return RetrofitClient.getInstance().getApi().QuestionData(params);
    }
}
