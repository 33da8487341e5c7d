/*
 * Extends BaseView: listSuccess receives a WrongListData list, and deleteSuccess carries no data.
 */
package com.soltenia.myx.views;

import com.soltenia.myx.base.BaseView;
import com.soltenia.myx.bean.WrongListData;

import java.util.List;

public interface WrongListView extends BaseView {
    void listSuccess(List<WrongListData> data);

    void deleteSuccess();
}
