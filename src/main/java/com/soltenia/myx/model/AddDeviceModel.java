/*
 * A stateless wrapper: bluetoothLog forwards the parameter map unchanged to the API's
 * bluetooth_log method and returns the untyped BaseResult Observable.
 */
package com.soltenia.myx.model;

import com.soltenia.myx.base.BaseResult;
import com.soltenia.myx.net.RetrofitClient;

import io.reactivex.Observable;

import java.util.Map;

public class AddDeviceModel {

    public Observable<BaseResult> bluetoothLog( Map<String,Object> params){
        return RetrofitClient.getInstance().getApi().bluetooth_log(params);
    }
}
