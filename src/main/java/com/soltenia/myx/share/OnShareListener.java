package com.soltenia.myx.share;

/**
 * What the share sheet reports: its close button, a tapped platform, its dismissal and a touch
 * outside it.
 */
public interface OnShareListener {
    void onClickCloseBtn(ShareDialog shareDialog);

    void onClickSharePlatform(ShareDialog shareDialog, SharePlatformAdapter.ViewHolder holder, int position);

    void onDismiss(ShareDialog shareDialog);

    void onTouchOutSide(ShareDialog shareDialog);
}
