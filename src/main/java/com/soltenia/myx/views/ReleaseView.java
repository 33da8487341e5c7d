package com.soltenia.myx.views;

import com.soltenia.myx.base.BaseView;

public interface ReleaseView extends BaseView {
    /** The server's URL of the picture uploaded from path. */
    void getUrl(String path, String url);

    void releaseSuccess();
}
