/*
 * Shows a layout with two images, and each tap on one opens its own ARouter route. The generated
 * binding wires the clicks declared by @OnClick to onViewClicked. The loading and error callbacks
 * do nothing.
 */
package com.soltenia.myx.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.soltenia.myx.R;
import com.soltenia.myx.base.BaseLazyFragment;

public class CardFragment extends BaseLazyFragment {

    @BindView(R.id.card_img_top)
    ImageView cardImgTop;
    @BindView(R.id.card_img_two)
    ImageView cardImgTwo;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_card_name;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.card_img_top, R.id.card_img_two})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.card_img_top:
                ARouter.getInstance().build("/activity/CardOneActivity").navigation();
                break;
            case R.id.card_img_two:
                ARouter.getInstance().build("/activity/CardTwoActivity").navigation();
                break;
            default:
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
