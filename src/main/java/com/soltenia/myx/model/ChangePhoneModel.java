/*
 * Sends phone-change and code requests to the RetrofitClient API, passing each parameter map
 * unchanged and returning the Observable without subscribing to it.
 */
package com.soltenia.myx.model;

import com.soltenia.myx.base.BaseResult;
import com.soltenia.myx.net.RetrofitClient;

import io.reactivex.Observable;

import java.util.Map;

public class ChangePhoneModel {

    /**
     * The API method called here is switchPhone, not one named changePhone.
     */
    public Observable<BaseResult> changePhone(Map<String, Object> params) {
        return RetrofitClient.getInstance().getApi().switchPhone(params);
    }
    public Observable<BaseResult> getCode(Map<String, Object> params) {
        return RetrofitClient.getInstance().getApi().getCode(params);
    }
}
