/*
 * Extends BaseView with getters for phone, code and password, plus two result callbacks.
 */
package com.soltenia.myx.views;

import com.soltenia.myx.base.BaseView;

public interface ChangePassWordView extends BaseView {
    String getPhone();

    String getCode();

    String getPass();

    void getCodeSuccess();

    void changeSuccess();
}
