package com.soltenia.myx.views;

import com.soltenia.myx.base.BaseView;

public interface ReleaseView extends BaseView {
    void getUrl(String url);

    void releaseSuccess();
}
