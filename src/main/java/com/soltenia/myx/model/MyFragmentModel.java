/*
 * Two RetrofitClient API calls: getIsLatter returns a LetterCount inside a BaseResult through the
 * API's isLatter method, and followFriends goes to FollowFriends.
 */
package com.soltenia.myx.model;

import com.soltenia.myx.base.BaseResult;
import com.soltenia.myx.bean.LetterCount;
import com.soltenia.myx.net.RetrofitClient;

import io.reactivex.Observable;

import java.util.Map;

public class MyFragmentModel {

    public Observable<BaseResult<LetterCount>> getIsLatter(Map<String, Object> params){
        return RetrofitClient.getInstance().getApi().isLatter(params);
    }

    /**
     * MyGoodFriendModel, SearchPersonalModel, SquareInfoModel and SquareModel make this identical
     * FollowFriends call.
     */
    public Observable<BaseResult> followFriends(Map<String, Object> params){
        return RetrofitClient.getInstance().getApi().FollowFriends(params);
    }
}
