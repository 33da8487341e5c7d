/*
 * Extends BaseView: callbacks deliver VersionData, progress as bytes read out of content length,
 * and a saved file path.
 */
package com.soltenia.myx.views;

import com.soltenia.myx.base.BaseView;
import com.soltenia.myx.bean.VersionData;

public interface MainView extends BaseView {
    void getVersionData(VersionData data);

    void onProgress(long bytesRead, long contentLength);

    void downSuccess(String filePath);
}
