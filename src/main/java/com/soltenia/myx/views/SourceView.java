/*
 * Extends BaseView with two list callbacks, one for SourceTypeData items and one for
 * SourceTypeListData items.
 */
package com.soltenia.myx.views;

import com.soltenia.myx.base.BaseView;
import com.soltenia.myx.bean.SourceTypeData;
import com.soltenia.myx.bean.SourceTypeListData;

import java.util.List;

public interface SourceView extends BaseView {
    void getSourceType(List<SourceTypeData> list);

    void getSourceList(List<SourceTypeListData> list);
}
