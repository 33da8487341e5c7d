/*
 * A single pass-through: getUserInfo forwards the parameter map to the API and returns a
 * BaseResult that wraps UserInfoData.
 */
package com.soltenia.myx.model;

import com.soltenia.myx.base.BaseResult;
import com.soltenia.myx.bean.UserInfoData;
import com.soltenia.myx.net.RetrofitClient;

import io.reactivex.Observable;

import java.util.Map;

public class MyQRCodeModel {

    public Observable<BaseResult<UserInfoData>> getUserInfo(Map<String, Object> params) {
        return RetrofitClient.getInstance().getApi().getUserInfo(params);
    }
}
