/*
 * Extends BaseView: upImgSuccess takes an id string; the other callbacks take a QuestionDataBean,
 * a WrongTypeListData list and a collected flag.
 */
package com.soltenia.myx.views;

import com.soltenia.myx.base.BaseView;
import com.soltenia.myx.bean.QuestionDataBean;
import com.soltenia.myx.bean.WrongTypeListData;

import java.util.List;

public interface PhotoSearchView extends BaseView {
    void upImgSuccess(String id);

    void questionData(QuestionDataBean data);

    void typeListSuccess(List<WrongTypeListData> data);

    void collectionSuccess(boolean collected);
}
