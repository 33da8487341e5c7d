/*
 * Two notification queries on the RetrofitClient API: one returns a list of NotificationData, the
 * other a NotifyCount, both wrapped in BaseResult.
 */
package com.soltenia.myx.model;

import com.soltenia.myx.base.BaseResult;
import com.soltenia.myx.bean.NotificationData;
import com.soltenia.myx.bean.NotifyCount;
import com.soltenia.myx.net.RetrofitClient;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class NotificationModel {


    /**
     * Backed by the API's letterList method.
     */
    public Observable<BaseResult<List<NotificationData>>> getLetterNotifyList(Map<String, Object> params) {
        return RetrofitClient.getInstance().getApi().letterList(params);
    }

    public Observable<BaseResult<NotifyCount>>notice_count (Map<String,Object>params){
        return RetrofitClient.getInstance().getApi().notice_count(params);
    }
}
