/*
 * Extends BaseView: callbacks receive an image URL string, a LetterData list, or nothing
 * (sendSuccess).
 */
package com.soltenia.myx.views;

import com.soltenia.myx.base.BaseView;
import com.soltenia.myx.bean.LetterData;
import java.util.List;

public interface LetterView extends BaseView {
    void getImageUrl(String url);

    void sendSuccess();

    void getLetterData(List<LetterData> data);
}
