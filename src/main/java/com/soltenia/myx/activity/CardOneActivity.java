/*
 * Shows an editable card and prints it. The print button captures the card view as a bitmap with
 * RvImg.ViewBitmap and hands it to BitmapUtil.saveImg, and the title bar closes the screen.
 */
package com.soltenia.myx.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.meetsl.scardview.SCardView;
import com.soltenia.myx.R;
import com.soltenia.myx.base.BaseActivity;
import com.soltenia.myx.bitmap.BitmapUtil;
import com.soltenia.myx.util.RvImg;

/**
 * 名片: fill in the card and print it through the image print screen.
 */
@Route(path = "/activity/CardOneActivity")
public class CardOneActivity extends BaseActivity {
    @BindView(R.id.titlebar_tv)
    TextView mTitle;
    @BindView(R.id.card_layout)
    SCardView mCardView;

    @Override
    public int getLayoutId() {
        // CardTwoActivity overrides only this, so its layout must hold the same titlebar_tv,
        // card_layout and card_print ids.
        return R.layout.activity_card_one;
    }

    @Override
    public void initView() {
        mTitle.setText("名片");
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.titlebar_tv, R.id.card_print})
    public void OnClickView(View view) {
        switch (view.getId()) {
            case R.id.titlebar_tv:
                finish();
                break;
            case R.id.card_print:
                // Clearing focus first keeps a text cursor out of the captured image.
                mCardView.clearFocus();
                BitmapUtil.saveImg(RvImg.ViewBitmap(mCardView));
                break;
        }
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
}
