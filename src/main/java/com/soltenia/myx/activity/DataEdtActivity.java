package com.soltenia.myx.activity;

import com.soltenia.myx.R;
import com.soltenia.myx.base.BaseActivity;

/**
 * Shows activity_data_edt only. It has no route or bindings, and every callback is empty.
 */
public class DataEdtActivity extends BaseActivity  {


    @Override
    public void initData() {

    }

    @Override
    public void initView() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_data_edt;
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String errorMsg, int errCode) {

    }
}
