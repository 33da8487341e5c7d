/*
 * Lists source types as images. Each row's image is loaded from the item's getSmeta value through
 * the holder's Glide helper, and taps on that image go to the listener set by setPositionListener.
 */
package com.soltenia.myx.adapter;

import android.content.Context;

import com.soltenia.myx.R;
import com.soltenia.myx.base.adapter.BaseAdapter;
import com.soltenia.myx.base.adapter.BaseHolder;
import com.soltenia.myx.base.adapter.OnItemClickListener;
import com.soltenia.myx.bean.SourceTypeListData;

import java.util.List;

public class SourceTypeListAdapter extends BaseAdapter<SourceTypeListData> {
    OnItemClickListener.OnClickWithPositionListener positionListener;

    public void setPositionListener(OnItemClickListener.OnClickWithPositionListener onItemClickListener) {
        this.positionListener = onItemClickListener;
    }

    public SourceTypeListAdapter(Context context, List<SourceTypeListData> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(BaseHolder holder, SourceTypeListData sourceTypeListData) {
        // The listener passed here is whatever is held when the row binds, so it has to be set
        // before rows appear.
        holder.setImageGlide(R.id.source_type_item_img, sourceTypeListData.getSmeta())
                .setOnClickListener(positionListener,R.id.source_type_item_img);
    }
}
