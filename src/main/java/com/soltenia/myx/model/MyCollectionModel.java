/*
 * A single pass-through: getMyCollection sends the parameter map to the API's myCollection method
 * and returns a BaseResult holding a list of MyCollectionData.
 */
package com.soltenia.myx.model;

import com.soltenia.myx.base.BaseResult;
import com.soltenia.myx.bean.MyCollectionData;
import com.soltenia.myx.net.RetrofitClient;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class MyCollectionModel {


    public Observable<BaseResult<List<MyCollectionData>>> getMyCollection(Map<String, Object> params) {
        return RetrofitClient.getInstance().getApi().myCollection(params);
    }
}
