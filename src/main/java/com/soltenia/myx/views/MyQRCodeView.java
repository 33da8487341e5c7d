/*
 * Extends BaseView with one callback receiving a UserInfoData object.
 */
package com.soltenia.myx.views;

import com.soltenia.myx.base.BaseView;
import com.soltenia.myx.bean.UserInfoData;

public interface MyQRCodeView extends BaseView {
    void getUserInfo(UserInfoData data);
}
