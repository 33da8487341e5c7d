/*
 * Friend-related pass-through calls on the RetrofitClient API: two typed list queries, one of
 * GoodFriendData and one of MyFollowData, plus follow and unfollow actions with untyped results.
 * No state is kept between calls, so any order, such as refreshing a list after a follow, is up to
 * the caller chaining the Observables.
 */
package com.soltenia.myx.model;

import com.soltenia.myx.base.BaseResult;
import com.soltenia.myx.bean.GoodFriendData;
import com.soltenia.myx.bean.MyFollowData;
import com.soltenia.myx.net.RetrofitClient;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class MyGoodFriendModel {


    public Observable<BaseResult<List<GoodFriendData>>> myGoodFriend(Map<String, Object> params) {
        return RetrofitClient.getInstance().getApi().myGoodFriends(params);
    }

    public Observable<BaseResult> followFriends(Map<String, Object> params) {
        return RetrofitClient.getInstance().getApi().FollowFriends(params);
    }

    public Observable<BaseResult> unFollowFriends(Map<String, Object> params) {
        return RetrofitClient.getInstance().getApi().UnFollowFriends(params);
    }

    /**
     * Calls the API's my_follow method.
     */
    public Observable<BaseResult<List<MyFollowData>>> getMyFollow(Map<String, Object> params) {
        return RetrofitClient.getInstance().getApi().my_follow(params);
    }
}
