/*
 * Search and follow actions: searchPersonal calls the API's searchFriend method and yields a list
 * of SearchPersonalData, while followFriends and unFollowFriends reach FollowFriends and
 * UnFollowFriends with untyped results.
 */
package com.soltenia.myx.model;

import com.soltenia.myx.base.BaseResult;
import com.soltenia.myx.bean.SearchPersonalData;
import com.soltenia.myx.net.RetrofitClient;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class SearchPersonalModel {

    public Observable<BaseResult<List<SearchPersonalData>>> searchPersonal(Map<String, Object> params) {
        return RetrofitClient.getInstance().getApi().searchFriend(params);
    }

    public Observable<BaseResult> followFriends(Map<String, Object> params) {
        return RetrofitClient.getInstance().getApi().FollowFriends(params);
    }

    /**
     * MyGoodFriendModel, SquareInfoModel and SquareModel make this same UnFollowFriends call.
     */
    public Observable<BaseResult> unFollowFriends(Map<String, Object> params) {
        return RetrofitClient.getInstance().getApi().UnFollowFriends(params);
    }
}
