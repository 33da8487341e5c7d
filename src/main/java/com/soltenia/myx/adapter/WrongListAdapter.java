/*
 * Shows WrongListData entries with an image, a name and an add time, plus a selection mark that
 * appears only in edit mode. setEdt switches that mode and rebinds every row. The mark's selected
 * state always mirrors the item's isCheck flag, and taps on a row layout go to the listener.
 */
package com.soltenia.myx.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.soltenia.myx.R;
import com.soltenia.myx.base.adapter.BaseAdapter;
import com.soltenia.myx.base.adapter.BaseHolder;
import com.soltenia.myx.base.adapter.OnItemClickListener;
import com.soltenia.myx.bean.WrongListData;

import java.util.List;

public class WrongListAdapter extends BaseAdapter<WrongListData> {
    private boolean isEdt;

    public void setEdt(boolean isEdt) {
        this.isEdt = isEdt;
        notifyDataSetChanged();
    }

    OnItemClickListener.OnClickWithPositionListener listener;

    public void setListener(OnItemClickListener.OnClickWithPositionListener listener) {
        this.listener = listener;
    }

    public WrongListAdapter(Context context, List<WrongListData> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(BaseHolder holder, WrongListData wrongListData) {
        ImageView imageView = holder.getView(R.id.item_wrong_list_select);
        // Outside edit mode the mark is GONE and takes no room. Its selected state is still set
        // below, so entering edit mode shows each item's current check flag.
        if (isEdt) {
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
        imageView.setSelected(wrongListData.isCheck());
        holder.setImageGlide(R.id.item_wrong_list_img, wrongListData.getImage());
        holder.setTextViewText(R.id.item_wrong_list_content, wrongListData.getName());
        holder.setTextViewText(R.id.item_wrong_list_time, wrongListData.getAdd_time());
        holder.setOnClickListener(listener, R.id.item_wrong_list_layout);
    }
}
