package com.soltenia.myx.model;

import com.soltenia.myx.base.BaseResult;
import com.soltenia.myx.bean.SourceTypeListData;
import com.soltenia.myx.net.RetrofitClient;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class SourceTypeListModel {

    /**
     * Despite its name, this calls getSourceList, not getSourceType.
     */
    public Observable<BaseResult<List<SourceTypeListData>>> getSourceType(Map<String, Object> params) {
        return RetrofitClient.getInstance().getApi().getSourceList(params);
    }
}
