/*
 * Sends an image part and a user-save parameter map to the RetrofitClient API, returning each
 * Observable as it comes back.
 */
package com.soltenia.myx.model;

import com.soltenia.myx.base.BaseResult;
import com.soltenia.myx.net.RetrofitClient;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;

public class EdtDataModel {

    /**
     * LetterModel and ReleaseModel have methods with this same name, but this one calls
     * upLoadHeadImg.
     */
    public Observable<BaseResult> upLoadImg(MultipartBody.Part file) {
        return RetrofitClient.getInstance().getApi().upLoadHeadImg(file);
    }

    public Observable<BaseResult> userSave(Map<String, Object> params) {
        return RetrofitClient.getInstance().getApi().userSave(params);
    }
}
