/*
 * Lists and adds comments, follows and unfollows, and deletes a circle or a comment, each call
 * forwarded unchanged to the RetrofitClient API. Only getCommentList has a typed payload, a list
 * of CommentListData. Several calls repeat ones in SquareModel and CommentInfoModel, so changes to
 * those API methods reach all of those models.
 */
package com.soltenia.myx.model;

import com.soltenia.myx.base.BaseResult;
import com.soltenia.myx.bean.CommentListData;
import com.soltenia.myx.net.RetrofitClient;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class SquareInfoModel {

    public Observable<BaseResult<List<CommentListData>>> getCommentList(Map<String, Object> params) {
        return RetrofitClient.getInstance().getApi().getCommentList(params);
    }

    public Observable<BaseResult> addCommentList(Map<String, Object> params) {
        return RetrofitClient.getInstance().getApi().addCommentList(params);
    }

    public Observable<BaseResult> followFriends(Map<String, Object> params) {
        return RetrofitClient.getInstance().getApi().FollowFriends(params);
    }

    public Observable<BaseResult> unFollowFriends(Map<String, Object> params) {
        return RetrofitClient.getInstance().getApi().UnFollowFriends(params);
    }

    /**
     * SquareModel.circle_del calls the same API method.
     */
    public Observable<BaseResult> circle_del(Map<String, Object> params) {
        return RetrofitClient.getInstance().getApi().circle_del(params);
    }

    //删除评论
    public Observable<BaseResult> comments_del(Map<String, Object> params){
        // The result is an untyped BaseResult.
        return RetrofitClient.getInstance().getApi().comments_del(params);
    }
}
