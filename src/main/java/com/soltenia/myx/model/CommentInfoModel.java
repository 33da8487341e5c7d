/*
 * Two pass-through calls on the RetrofitClient API: getCommentInfoList yields a BaseResult that
 * wraps a list of CommentInfoData, while addCommentList yields an untyped BaseResult.
 */
package com.soltenia.myx.model;

import com.soltenia.myx.base.BaseResult;
import com.soltenia.myx.bean.CommentInfoData;
import com.soltenia.myx.net.RetrofitClient;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class CommentInfoModel {

    public Observable<BaseResult<List<CommentInfoData>>> getCommentInfoList(Map<String, Object> params) {
        return RetrofitClient.getInstance().getApi().getCommentInfo(params);
    }

    /**
     * SquareInfoModel.addCommentList calls the same API method.
     */
    public Observable<BaseResult> addCommentList(Map<String, Object> params) {
        return RetrofitClient.getInstance().getApi().addCommentList(params);
    }
}
