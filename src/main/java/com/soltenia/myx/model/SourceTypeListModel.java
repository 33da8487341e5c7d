package com.soltenia.myx.model;

import com.soltenia.myx.base.BaseResult;
import com.soltenia.myx.bean.SourceTypeListData;
import com.soltenia.myx.net.RetrofitClient;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class SourceTypeListModel {

    /**
     * Calls getSourceList, and results are typed as a list of SourceTypeListData.
     */
    public Observable<BaseResult<List<SourceTypeListData>>> getSourceList(Map<String, Object> params) {
        return RetrofitClient.getInstance().getApi().getSourceList(params);
    }
}
