/*
 * Extends BaseView: one callback takes a SquareListData list, while delCircleSuccess carries no
 * data.
 */
package com.soltenia.myx.views;

import com.soltenia.myx.base.BaseView;
import com.soltenia.myx.bean.SquareListData;
import java.util.List;

public interface MyDynamicView extends BaseView {
    void getSquareList(List<SquareListData> data);

    void delCircleSuccess();
}
