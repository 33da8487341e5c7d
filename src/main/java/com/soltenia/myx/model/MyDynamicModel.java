/*
 * A single pass-through: getSquareList sends the parameter map to the API's mySquareList method
 * and yields a list of SquareListData, the same item type that SquareModel.getSquareLists returns.
 */
package com.soltenia.myx.model;

import com.soltenia.myx.base.BaseResult;
import com.soltenia.myx.bean.SquareListData;
import com.soltenia.myx.net.RetrofitClient;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class MyDynamicModel {


    public Observable<BaseResult<List<SquareListData>>> getSquareList(Map<String, Object> params) {
        return RetrofitClient.getInstance().getApi().mySquareList(params);
    }
}
