package com.soltenia.myx.views;

import com.soltenia.myx.base.BaseView;

public interface ViewPictureView extends BaseView {
    /** The picture was collected (true) or uncollected (false). */
    void collectSuccess(boolean collected);

    /** The server took the print: the picture goes to the printer. */
    void printSuccess();

    void followSuccess();
}
