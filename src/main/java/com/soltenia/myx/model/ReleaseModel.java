/*
 * Forwards an image part to the API's upLoadImg method and a parameter map to releaseSquare,
 * returning each Observable without subscribing. Any order between the two calls is the caller's
 * to arrange.
 */
package com.soltenia.myx.model;

import com.soltenia.myx.base.BaseResult;
import com.soltenia.myx.net.RetrofitClient;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;

public class ReleaseModel {

    public Observable<BaseResult> upLoadImg(MultipartBody.Part file) {
        return RetrofitClient.getInstance().getApi().upLoadImg(file);
    }

    public Observable<BaseResult> releaseSquare(Map<String, Object> params) {
        return RetrofitClient.getInstance().getApi().releaseSquare(params);
    }
}
