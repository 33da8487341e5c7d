/*
 * Binds HomeMainData tiles: an image resource, a title, the shared click listener on the tile
 * layout, and an unread-count badge. A rule also hides the tenth tile when the label set through
 * setLable contains "A4". The label starts empty, so until setLable runs no tile is hidden.
 */
package com.soltenia.myx.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soltenia.myx.R;
import com.soltenia.myx.base.adapter.BaseAdapter;
import com.soltenia.myx.base.adapter.BaseHolder;
import com.soltenia.myx.base.adapter.OnItemClickListener;
import com.soltenia.myx.bean.HomeMainData;

import java.util.List;

public class HomeThemeAdapter extends BaseAdapter<HomeMainData> {
    OnItemClickListener.OnClickWithPositionListener onClickWithPositionListener;
    private String lable = "";

    public void setLable(String lable) {
        this.lable = lable;
    }

    public HomeThemeAdapter(Context mContext, List<HomeMainData> mData, int mLayoutId) {
        super(mContext, mData, mLayoutId);
    }

    public void setOnClickWithPositionListener(OnItemClickListener.OnClickWithPositionListener onClickWithPositionListener) {
        this.onClickWithPositionListener = onClickWithPositionListener;
    }

    @Override
    public void convert(BaseHolder holder, HomeMainData data) {
        holder.setImageRes(R.id.item_home_img, data.getImg())
                .setTextViewText(R.id.item_home_title, data.getTitle())
                .setOnClickListener(onClickWithPositionListener, R.id.item_home_layout);
        TextView textView = holder.getView(R.id.item_message_count);
        // The badge shows only for a non-null count other than the text "0": "3" shows "3", while
        // null or "0" hides it with GONE, which removes it from the layout. The check compares
        // text, so "00" would still be shown.
        if (data.getNumber() == null) {
            textView.setVisibility(View.GONE);
        } else {
            if (data.getNumber().equals("0")) {
                textView.setVisibility(View.GONE);
            } else {
                textView.setVisibility(View.VISIBLE);
                textView.setText(data.getNumber());
            }
        }
        RelativeLayout layout = holder.getView(R.id.item_home_layout);
        // Position 9 is the tenth item, so with an A4 label only positions 0–8 appear, and
        // INVISIBLE keeps the slot's space. The else branch must set VISIBLE again, because a
        // holder hidden at position 9 can be reused for another position.
        if (lable.contains("A4") && holder.getAdapterPosition() == 9) {
            //首页只选择9个数据
            layout.setVisibility(View.INVISIBLE);
        } else {
            layout.setVisibility(View.VISIBLE);
        }
    }
}
