/*
 * Covers the code request, registration, password change and login, all passed straight to the
 * RetrofitClient API. getCode and LoginApp call the same API methods as LoginModel does, so
 * changes to those endpoints affect both models.
 */
package com.soltenia.myx.model;

import com.soltenia.myx.base.BaseResult;
import com.soltenia.myx.bean.LoginData;
import com.soltenia.myx.net.RetrofitClient;

import io.reactivex.Observable;

import java.util.Map;

public class RegisterModel {

    public Observable<BaseResult> getCode(Map<String, Object> params) {
        return RetrofitClient.getInstance().getApi().getCode(params);
    }

    public Observable<BaseResult>registerApp(Map<String, Object> params) {
        return RetrofitClient.getInstance().getApi().registerApp(params);
    }

    public Observable<BaseResult>changePassWord(Map<String, Object> params) {
        return RetrofitClient.getInstance().getApi().changePassWord(params);
    }

    /**
     * Of the four methods, only this one returns a typed payload, LoginData.
     */
    public Observable<BaseResult<LoginData>> LoginApp(Map<String, Object> params) {
        return RetrofitClient.getInstance().getApi().LoginApp(params);
    }
}
