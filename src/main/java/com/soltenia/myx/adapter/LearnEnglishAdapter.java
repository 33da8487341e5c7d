/*
 * Binds each HomeMainData to a row with its image resource and title, and passes the shared
 * position listener to the whole item layout. Unlike HomeThemeAdapter it has no badge and no
 * hiding rule. The listener must be set before rows bind, since convert passes the field's value
 * at bind time.
 */
package com.soltenia.myx.adapter;

import android.content.Context;

import com.soltenia.myx.R;
import com.soltenia.myx.base.adapter.BaseAdapter;
import com.soltenia.myx.base.adapter.BaseHolder;
import com.soltenia.myx.base.adapter.OnItemClickListener;
import com.soltenia.myx.bean.HomeMainData;

import java.util.List;

public class LearnEnglishAdapter extends BaseAdapter<HomeMainData> {
    OnItemClickListener.OnClickWithPositionListener onClickWithPositionListener;

    public void setOnClickWithPositionListener(OnItemClickListener.OnClickWithPositionListener onClickWithPositionListener) {
        this.onClickWithPositionListener = onClickWithPositionListener;
    }

    public LearnEnglishAdapter(Context mContext, List<HomeMainData> mData, int mLayoutId) {
        super(mContext, mData, mLayoutId);
    }

    @Override
    public void convert(BaseHolder holder, HomeMainData data) {
        holder.setImageRes(R.id.eng_item_img, data.getImg())
                .setTextViewText(R.id.eng_item_tv, data.getTitle())
                .setOnClickListener(onClickWithPositionListener, R.id.eng_item_layout);
    }
}
