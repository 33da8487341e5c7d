/*
 * Shows a layout with one image, whose tap opens the ClassCardActivity route through ARouter. Taps
 * less than 1000 ms after the last accepted one are ignored. The loading and error callbacks do
 * nothing.
 */
package com.soltenia.myx.fragment;

import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.soltenia.myx.R;
import com.soltenia.myx.base.BaseLazyFragment;

public class ClassCradFragment extends BaseLazyFragment {


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_card;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg, int errorCode) {

    }

    @Override
    public void onError(Throwable e) {

    }
    private static final int FAST_CLICK_DELAY_TIME = 1000;
    private long lastClickTime = 0;

    @OnClick(R.id.fragment_card_img)
    public void setOnClickView(){
        // lastClickTime starts at 0, so the first tap always passes; a second tap 500 ms later
        // returns before navigating.
        if (System.currentTimeMillis() - lastClickTime >= FAST_CLICK_DELAY_TIME) {
            lastClickTime = System.currentTimeMillis();
        }else {
            return;
        }
        ARouter.getInstance().build("/activity/ClassCardActivity").navigation();
    }
}
