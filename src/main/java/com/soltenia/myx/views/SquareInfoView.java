package com.soltenia.myx.views;

import com.soltenia.myx.base.BaseView;
import com.soltenia.myx.bean.CommentListData;

import java.util.List;

public interface SquareInfoView extends BaseView {
    void getCommentList(List<CommentListData> list);

    void addCommentSuccess();

    void delCommentSuccess();

    /** The author is now followed (true) or not (false). */
    void followSuccess(boolean followed);

    void delCircleSuccess();
}
