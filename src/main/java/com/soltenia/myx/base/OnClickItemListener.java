/*
 * Callback reporting a clicked view together with its item position.
 */
package com.soltenia.myx.base;

import android.view.View;

public interface OnClickItemListener{
    void onClickItem(View view, int postion);
}
