/*
 * A stateless wrapper: cancellation hands the parameter map unchanged to the RetrofitClient API's
 * cancellation method and returns that Observable without subscribing.
 */
package com.soltenia.myx.model;

import com.soltenia.myx.base.BaseResult;
import com.soltenia.myx.net.RetrofitClient;

import io.reactivex.Observable;

import java.util.Map;

public class AccountSecurityModel {

    public Observable<BaseResult> cancellation( Map<String,Object> params){
        return RetrofitClient.getInstance().getApi().cancellation(params);
    }
}
