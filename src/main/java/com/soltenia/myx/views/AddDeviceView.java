/*
 * Extends BaseView with one callback, linkSuccess, which takes no data.
 */
package com.soltenia.myx.views;

import com.soltenia.myx.base.BaseView;

public interface AddDeviceView extends BaseView {
    void linkSuccess();
}
