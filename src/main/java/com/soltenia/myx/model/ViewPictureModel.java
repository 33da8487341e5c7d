/*
 * Five untyped pass-through calls to the RetrofitClient API: collect and uncollect an image,
 * squarePrint, sourceLoves and printSource. The class keeps no state, so the caller must track
 * whether an image is collected before choosing collectionImg or unCollectionImg.
 */
package com.soltenia.myx.model;

import com.soltenia.myx.base.BaseResult;
import com.soltenia.myx.net.RetrofitClient;

import io.reactivex.Observable;

import java.util.Map;

public class ViewPictureModel {

    public Observable<BaseResult> collectionImg(Map<String, Object> params) {
        return RetrofitClient.getInstance().getApi().collectionImg(params);
    }

    public Observable<BaseResult> unCollectionImg(Map<String, Object> params) {
        return RetrofitClient.getInstance().getApi().unCollectionImg(params);
    }

    public Observable<BaseResult> squarePrint(Map<String, Object> params) {
        return RetrofitClient.getInstance().getApi().squarePrint(params);
    }

    public Observable<BaseResult> sourceLoves(Map<String, Object> params) {
        return RetrofitClient.getInstance().getApi().sourceLoves(params);
    }

    public Observable<BaseResult> printSource(Map<String, Object> params) {
        return RetrofitClient.getInstance().getApi().printSource(params);
    }

}
