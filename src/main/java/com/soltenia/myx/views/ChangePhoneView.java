/*
 * Extends BaseView with phone and code getters and two no-argument result callbacks.
 */
package com.soltenia.myx.views;

import com.soltenia.myx.base.BaseView;

public interface ChangePhoneView extends BaseView {
    String getPhone();

    String getCode();

    void ChangeSuccess();

    void getCodeSuccess();
}
