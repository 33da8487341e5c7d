/*
 * Extends BaseView: one callback takes a SearchPersonalData list, and followSuccess carries no
 * data.
 */
package com.soltenia.myx.views;

import com.soltenia.myx.base.BaseView;
import com.soltenia.myx.bean.SearchPersonalData;
import java.util.List;

public interface SearchPersonalView extends BaseView {
    void getSearchData(List<SearchPersonalData> data);

    void followSuccess();
}
