/*
 * Shows a list of names where the row at mPosition is highlighted, and for typeId 4 the last two
 * rows use blue text. Taps are forwarded with the holder's current position. The adapter does not
 * move the highlight itself, so the caller sets mPosition and refreshes.
 */
package com.soltenia.myx.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.soltenia.myx.R;
import com.soltenia.myx.base.adapter.BaseAdapter;
import com.soltenia.myx.base.adapter.BaseHolder;
import com.soltenia.myx.base.adapter.OnItemClickListener;

import java.util.List;

public class SelectClassAdapter extends BaseAdapter<String> {

    /**
     * -1 matches no row, so nothing is highlighted until setmPosition is called.
     */
    int mPosition = -1;
    OnItemClickListener.OnClickWithPositionListener positionListener;
    int typeId;

    public SelectClassAdapter(Context context, List<String> mData, int layoutId) {
        super(context, mData, layoutId);
    }

    public void setmPosition(int mPosition) {
        this.mPosition = mPosition;
    }

    //type：4表示院校
    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public void setPositionListener(OnItemClickListener.OnClickWithPositionListener positionListener) {
        this.positionListener = positionListener;
    }

    @Override
    public void convert(BaseHolder holder, String name) {
        TextView textView = holder.getView(R.id.seclass_card_tv);
        textView.setText(name);
        if (holder.getAdapterPosition() == mPosition) {
            textView.setBackgroundColor(0x384966F5);
        } else {
            textView.setBackgroundColor(Color.WHITE);
        }
        //院校中，最后两项用不同的文字颜色显示
        if (typeId == 4 && (holder.getAdapterPosition()) >= (mData.size() - 2)) {
            textView.setTextColor(0xFF4966F5);
        } else {
            textView.setTextColor(Color.BLACK);
        }

        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                positionListener.onClick(v, holder.getAdapterPosition(), holder);
            }
        });
    }
}
