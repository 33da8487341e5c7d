/*
 * Extends BaseView with a single callback that receives a list of MyCollectionData.
 */
package com.soltenia.myx.views;

import com.soltenia.myx.base.BaseView;
import com.soltenia.myx.bean.MyCollectionData;
import java.util.List;

public interface MyCollectionView extends BaseView {
    void getCollectionData(List<MyCollectionData> data);
}
