/*
 * Extends BaseView with separate callbacks for a GoodFriendData list and a MyFollowData list, plus
 * followSuccess without data.
 */
package com.soltenia.myx.views;

import com.soltenia.myx.base.BaseView;
import com.soltenia.myx.bean.GoodFriendData;
import com.soltenia.myx.bean.MyFollowData;
import java.util.List;

public interface MyGoodFriendView extends BaseView {
    void getFriendData(List<GoodFriendData> data);

    void getFollowData(List<MyFollowData> data);

    void followSuccess();
}
