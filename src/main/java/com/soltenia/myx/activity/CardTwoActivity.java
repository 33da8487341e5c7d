package com.soltenia.myx.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.soltenia.myx.R;

/**
 * 名片, the second template: the same card laid out centred.
 */
@Route(path = "/activity/CardTwoActivity")
public class CardTwoActivity extends CardOneActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_card_two;
    }
}
