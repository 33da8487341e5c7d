/*
 * Opens the page at ASSETS plus newbie.html in WebViewActivity, titled 新手指南.
 */
package com.soltenia.myx.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * The newbie guide.
 */
@Route(path = "/activity/NewbieActivity")
public class NewbieActivity extends WebViewActivity {

    @Override
    public void initData() {
        load("新手指南", ASSETS + "newbie.html");
    }
}
