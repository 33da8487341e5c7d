/*
 * Extends BaseView: one callback receives a CommentInfoData list; addCommentDataSuccess and
 * addCommentDataFali carry no data.
 */
package com.soltenia.myx.views;

import com.soltenia.myx.base.BaseView;
import com.soltenia.myx.bean.CommentInfoData;
import java.util.List;

public interface CommentInfoView extends BaseView {
    void getCommentInfoData(List<CommentInfoData> data);

    void addCommentDataSuccess();

    void addCommentDataFali();
}
