/*
 * Wraps three RetrofitClient API calls: an image upload, a send and a record query. Only
 * letterRecord has a typed payload, a list of LetterData.
 */
package com.soltenia.myx.model;

import com.soltenia.myx.base.BaseResult;
import com.soltenia.myx.bean.LetterData;
import com.soltenia.myx.net.RetrofitClient;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

public class LetterModel {

    /**
     * This calls upLoadLetter, unlike the methods of the same name in EdtDataModel and
     * ReleaseModel.
     */
    public Observable<BaseResult> upLoadImg(MultipartBody.Part file) {
        return RetrofitClient.getInstance().getApi().upLoadLetter(file);
    }

    /**
     * Maps to the API's letterSend method.
     */
    public Observable<BaseResult> sendLetter( Map<String, Object> params) {
        return RetrofitClient.getInstance().getApi().letterSend(params);
    }

    public Observable<BaseResult<List<LetterData>>> letterRecord(Map<String, Object> params) {
        return RetrofitClient.getInstance().getApi().letterRecord(params);
    }
}
