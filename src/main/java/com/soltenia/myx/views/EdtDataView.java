/*
 * Extends BaseView with getUrl, which receives one string, and SaveSuccess.
 */
package com.soltenia.myx.views;

import com.soltenia.myx.base.BaseView;

public interface EdtDataView extends BaseView {
    void getUrl(String url);

    void SaveSuccess();
}
