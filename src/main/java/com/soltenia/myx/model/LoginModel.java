/*
 * Requests a code and performs login through the RetrofitClient API. Login results arrive as a
 * BaseResult wrapping LoginData, while the code request has no typed payload.
 */
package com.soltenia.myx.model;

import com.soltenia.myx.base.BaseResult;
import com.soltenia.myx.bean.LoginData;
import com.soltenia.myx.net.RetrofitClient;

import io.reactivex.Observable;

import java.util.Map;

public class LoginModel {

    public Observable<BaseResult> getCode(Map<String, Object> params) {
        return RetrofitClient.getInstance().getApi().getCode(params);
    }

    public Observable<BaseResult<LoginData>> LoginApp(Map<String, Object> params) {
        return RetrofitClient.getInstance().getApi().LoginApp(params);
    }
}
