/*
 * Extends BaseView with phone and code getters, getCodeSuccess, and LoginAppSuccess receiving
 * LoginData.
 */
package com.soltenia.myx.views;

import com.soltenia.myx.base.BaseView;
import com.soltenia.myx.bean.LoginData;

public interface LoginView extends BaseView {
    String getPhone();

    String getCode();

    void getCodeSuccess();

    void LoginAppSuccess(LoginData data);
}
