/*
 * Shows each DetailedListData as one image row. The item's data is not read, so rows differ only
 * through flag, which picks the drawable. Both branches attach positionListener, as it is at bind
 * time, to mould_img.
 */
package com.soltenia.myx.adapter;

import android.content.Context;

import com.soltenia.myx.R;
import com.soltenia.myx.base.adapter.BaseAdapter;
import com.soltenia.myx.base.adapter.BaseHolder;
import com.soltenia.myx.base.adapter.OnItemClickListener;
import com.soltenia.myx.bean.DetailedListData;

import java.util.List;

public class DetailedListAdapter extends BaseAdapter<DetailedListData> {
    OnItemClickListener.OnClickWithPositionListener positionListener;
    int flag;//1 时使用 qingdan_1 图片，其余使用 model_bac_1

    public void setPositionListener(OnItemClickListener.OnClickWithPositionListener positionListener) {
        this.positionListener = positionListener;
    }

    public DetailedListAdapter(Context context, List<DetailedListData> mList, int LayoutId,int flag) {
        super(context, mList, LayoutId);
        this.flag=flag;
    }

    @Override
    public void convert(BaseHolder holder, DetailedListData data) {
        // Only the exact value 1 picks the first drawable; any other flag, 0 or negative included,
        // takes the else branch.
        if (flag==1){
            holder.setOnClickListener(positionListener,R.id.mould_img);
            holder.setImageRes(R.id.mould_img,R.drawable.qingdan_1);
        }else{
            holder.setImageRes(R.id.mould_img,R.drawable.model_bac_1);
            holder.setOnClickListener(positionListener,R.id.mould_img);
        }
    }
}
