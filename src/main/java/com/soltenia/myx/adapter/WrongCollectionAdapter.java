/*
 * Shows WrongTypeListData names as chips, with at most one highlighted. setmPosition stores the
 * chosen index and refreshes every row. convert then compares each holder's adapter position with
 * that index to pick either the filled red style with white text or the outlined style with a
 * fixed text colour. Taps on a chip go to the listener.
 */
package com.soltenia.myx.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.soltenia.myx.R;
import com.soltenia.myx.base.adapter.BaseAdapter;
import com.soltenia.myx.base.adapter.BaseHolder;
import com.soltenia.myx.base.adapter.OnItemClickListener;
import com.soltenia.myx.bean.WrongTypeListData;

import java.util.List;

public class WrongCollectionAdapter extends BaseAdapter<WrongTypeListData> {
    OnItemClickListener.OnClickWithPositionListener listener;
    /**
     * -1 matches no adapter position, so no chip is highlighted until setmPosition runs.
     */
    int mPosition = -1;

    public WrongCollectionAdapter(Context context, List<WrongTypeListData> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    public void setmPosition(int position) {
        this.mPosition = position;
        notifyDataSetChanged();
    }

    public void setListener(OnItemClickListener.OnClickWithPositionListener listener) {
        this.listener = listener;
    }

    @Override
    public void convert(BaseHolder holder, WrongTypeListData wrongTypeListData) {
        TextView view = holder.getView(R.id.item_collection_text);
        view.setText(wrongTypeListData.getName());
        holder.setOnClickListener(listener, R.id.item_collection_text);

        if (mPosition == holder.getAdapterPosition()) {
            view.setBackgroundResource(R.drawable.red_round_btn);
            view.setTextColor(Color.WHITE);
        } else {
            view.setBackgroundResource(R.drawable.red_white_bac);
            view.setTextColor(0xff4966f5);
        }
    }
}
