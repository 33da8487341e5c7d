package com.soltenia.myx.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * The user agreement, or the privacy policy when the boolean extra "isBoo" is true.
 */
@Route(path = "/activity/MainWebViewActivity")
public class MainWebViewActivity extends WebViewActivity {

    @Override
    public void initData() {
        if (getIntent().getBooleanExtra("isBoo", false)) {
            load("隐私政策", ASSETS + "privacy.html");
        } else {
            load("用户协议", ASSETS + "agreement.html");
        }
    }
}
