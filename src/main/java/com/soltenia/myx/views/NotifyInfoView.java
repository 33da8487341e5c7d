/*
 * Extends BaseView with one callback receiving a list of NotifyInfoBean items.
 */
package com.soltenia.myx.views;

import com.soltenia.myx.base.BaseView;
import com.soltenia.myx.bean.NotifyInfoBean;
import java.util.List;

public interface NotifyInfoView extends BaseView {
    void getNotifyInfoData(List<NotifyInfoBean> data);
}
