/*
 * A single pass-through: getNotifyInfoData forwards the parameter map to the API's notice_list
 * method and returns a list of NotifyInfoBean inside a BaseResult.
 */
package com.soltenia.myx.model;

import com.soltenia.myx.base.BaseResult;
import com.soltenia.myx.bean.NotifyInfoBean;
import com.soltenia.myx.net.RetrofitClient;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class NotifyInfoModel {


    public Observable<BaseResult<List<NotifyInfoBean>>> getNotifyInfoData(Map<String, Object> params) {
        return RetrofitClient.getInstance().getApi().notice_list(params);
    }
}
