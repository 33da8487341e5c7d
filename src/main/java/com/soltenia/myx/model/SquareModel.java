/*
 * Feed listing plus follow, unfollow and circle_del, all forwarded unchanged to the RetrofitClient
 * API. The listing returns lists of SquareListData, and the other calls return an untyped
 * BaseResult.
 */
package com.soltenia.myx.model;

import com.soltenia.myx.base.BaseResult;
import com.soltenia.myx.bean.SquareListData;
import com.soltenia.myx.net.RetrofitClient;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class SquareModel {

    /**
     * Uses the API's getlists method, while MyDynamicModel returns the same item type from
     * mySquareList.
     */
    public Observable<BaseResult<List<SquareListData>>> getSquareLists(Map<String, Object> params) {
        return RetrofitClient.getInstance().getApi().getlists(params);
    }

    public Observable<BaseResult> followFriends(Map<String, Object> params) {
        return RetrofitClient.getInstance().getApi().FollowFriends(params);
    }

    public Observable<BaseResult> unFollowFriends(Map<String, Object> params) {
        return RetrofitClient.getInstance().getApi().UnFollowFriends(params);
    }

    public Observable<BaseResult>circle_del(Map<String,Object>params){
        return RetrofitClient.getInstance().getApi().circle_del(params);
    }
}
