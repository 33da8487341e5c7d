/*
 * Extends BaseView: getSquareList hands over a SquareListData list, and two no-argument callbacks
 * report results.
 */
package com.soltenia.myx.views;

import com.soltenia.myx.base.BaseView;
import com.soltenia.myx.bean.SquareListData;

import java.util.List;

public interface SquareView extends BaseView {
    void getSquareList(List<SquareListData> list);

    /** A follow or unfollow went through. */
    void followSuccess();

    void delCircleSuccess();
}
