/*
 * Extends BaseView with getters for phone, code, password and repeated password, and callbacks
 * including LoginAppSuccess with LoginData.
 */
package com.soltenia.myx.views;

import com.soltenia.myx.base.BaseView;
import com.soltenia.myx.bean.LoginData;

public interface RegisterView extends BaseView {
    String getPhone();

    String getCode();

    String getPass();

    String getPassAgain();

    void getCodeSuccess();

    void registerSuccess();

    void LoginAppSuccess(LoginData data);
}
