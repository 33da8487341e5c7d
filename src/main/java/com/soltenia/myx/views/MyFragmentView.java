/*
 * Extends BaseView: getRedCircle receives a count as a string; three other callbacks carry no
 * data.
 */
package com.soltenia.myx.views;

import com.soltenia.myx.base.BaseView;

public interface MyFragmentView extends BaseView {
    void getRedCircle(String count);

    void notMsg();

    void followSuccess();

    void followFail();
}
