/*
 * A single pass-through that sends the parameter map to the RetrofitClient API and returns a
 * BaseResult holding a list of SourceTypeData.
 */
package com.soltenia.myx.model;

import com.soltenia.myx.base.BaseResult;
import com.soltenia.myx.bean.SourceTypeData;
import com.soltenia.myx.net.RetrofitClient;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class SourceModel {

    /**
     * Calls getSourceType.
     */
    public Observable<BaseResult<List<SourceTypeData>>> getSourceType(Map<String, Object> params) {
        // No parameters are checked or added before the map is handed on.
        return RetrofitClient.getInstance().getApi().getSourceType(params);
    }
}
