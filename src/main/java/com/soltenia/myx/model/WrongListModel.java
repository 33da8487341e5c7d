/*
 * Fetches a list of WrongListData through the API's getWrongList method and deletes entries
 * through deleteWrongList, passing each map unchanged.
 */
package com.soltenia.myx.model;

import com.soltenia.myx.base.BaseResult;
import com.soltenia.myx.bean.WrongListData;
import com.soltenia.myx.net.RetrofitClient;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class WrongListModel  {


    public Observable<BaseResult<List<WrongListData>>> getListData(Map<String, Object> params) {
        return RetrofitClient.getInstance().getApi().getWrongList(params);
    }

    /**
     * The delete result has no typed payload, so refreshing the list needs a separate getListData
     * call.
     */
    public Observable<BaseResult> deleteWrongList(Map<String, Object> params) {
        return RetrofitClient.getInstance().getApi().deleteWrongList(params);
    }
}
