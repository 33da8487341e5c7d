/*
 * Extends BaseView with list callbacks for WrongTypeListData and TypeImgData, plus the no-argument
 * typeAddSuccess and typeDeleteSuccess.
 */
package com.soltenia.myx.views;

import com.soltenia.myx.base.BaseView;
import com.soltenia.myx.bean.TypeImgData;
import com.soltenia.myx.bean.WrongTypeListData;

import java.util.List;

public interface WrongQuestionView extends BaseView {
    void typeListSuccess(List<WrongTypeListData> data);

    void typeImgSuccess(List<TypeImgData> data);

    void typeAddSuccess();

    void typeDeleteSuccess();
}
