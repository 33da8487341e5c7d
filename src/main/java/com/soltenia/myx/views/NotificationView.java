/*
 * Extends BaseView: getLetterList takes a NotificationData list, and getNoticeCount takes a
 * NotifyCount object.
 */
package com.soltenia.myx.views;

import com.soltenia.myx.base.BaseView;
import com.soltenia.myx.bean.NotificationData;
import com.soltenia.myx.bean.NotifyCount;
import java.util.List;

public interface NotificationView extends BaseView {
    void getLetterList(List<NotificationData> data);

    void getNoticeCount(NotifyCount count);
}
