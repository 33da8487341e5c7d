/*
 * Manages type entries through the RetrofitClient API: lists them as WrongTypeListData, adds and
 * deletes them with untyped results, and fetches the images for a type as TypeImgData. Each method
 * only forwards its map, so refreshing the list after an add or delete is up to the caller.
 */
package com.soltenia.myx.model;

import com.soltenia.myx.base.BaseResult;
import com.soltenia.myx.bean.TypeImgData;
import com.soltenia.myx.bean.WrongTypeListData;
import com.soltenia.myx.net.RetrofitClient;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class WrongQuestionModel {

    /**
     * Calls the API's WrongTypeList method.
     */
    public Observable<BaseResult<List<WrongTypeListData>>> typeList(Map<String, Object> params) {
        return RetrofitClient.getInstance().getApi().WrongTypeList(params);
    }

    public Observable<BaseResult> typeAdd(Map<String, Object> params) {
        return RetrofitClient.getInstance().getApi().WrongTypeAdd(params);
    }

    /**
     * Backed by the API's WrongTypeDelete method.
     */
    public Observable<BaseResult> typeDeleate(Map<String, Object> params) {
        return RetrofitClient.getInstance().getApi().WrongTypeDelete(params);
    }

    public Observable<BaseResult<List<TypeImgData>>> getTypeImg(Map<String, Object> params) {
        return RetrofitClient.getInstance().getApi().getTypeImg(params);
    }
}
