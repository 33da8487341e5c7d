/*
 * Shows each label string in a row and hands positionListener to that row's delete view, so the
 * listener given to setPositionListener decides what a delete tap does. Rows bound before the
 * setter runs are given the null the field holds then.
 */
package com.soltenia.myx.adapter;

import android.content.Context;

import com.soltenia.myx.R;
import com.soltenia.myx.base.adapter.BaseAdapter;
import com.soltenia.myx.base.adapter.BaseHolder;
import com.soltenia.myx.base.adapter.OnItemClickListener;

import java.util.List;

/**
 * 标签管理2
 */
public class LableManageAdapter extends BaseAdapter<String> {

    OnItemClickListener.OnClickWithPositionListener positionListener;

    public void setPositionListener(OnItemClickListener.OnClickWithPositionListener positionListener) {
        this.positionListener = positionListener;
    }

    public LableManageAdapter(Context mContext, List<String> mData, int mLayoutId) {
        super(mContext, mData, mLayoutId);
    }

    @Override
    public void convert(BaseHolder holder, String lable) {
        holder.setTextViewText(R.id.lable_item_textview, lable)
        .setOnClickListener(positionListener, R.id.lable_item_del);
    }
}
