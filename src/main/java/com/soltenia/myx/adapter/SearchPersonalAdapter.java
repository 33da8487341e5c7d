/*
 * Binds each user search result: avatar, "ID:" plus the id, the name, and a follow label. Taps on
 * the private-message view and on the follow view are sent to one position listener.
 */
package com.soltenia.myx.adapter;

import android.content.Context;
import android.widget.TextView;

import com.soltenia.myx.R;
import com.soltenia.myx.base.adapter.BaseAdapter;
import com.soltenia.myx.base.adapter.BaseHolder;
import com.soltenia.myx.base.adapter.OnItemClickListener;
import com.soltenia.myx.bean.SearchPersonalData;

import java.util.List;

public class SearchPersonalAdapter extends BaseAdapter<SearchPersonalData> {

    OnItemClickListener.OnClickWithPositionListener onClickWithPositionListener;

    public void setOnClickWithPositionListener(OnItemClickListener.OnClickWithPositionListener onClickWithPositionListener) {
        this.onClickWithPositionListener = onClickWithPositionListener;
    }

    public SearchPersonalAdapter(Context context, List<SearchPersonalData> mData, int layoutId) {
        super(context, mData, layoutId);
    }

    @Override
    public void convert(BaseHolder holder, SearchPersonalData data) {
        holder.setImageGlide(R.id.friend_img, data.getHeadimg());
        holder.setTextViewText(R.id.friend_sinature, "ID:" + data.getId());
        holder.setTextViewText(R.id.friend_name, data.getName());
        TextView textView = holder.getView(R.id.follow_view);
        // Mutual follow wins: all_follow_state 1 shows "相互关注" whatever follow_state is. Otherwise
        // follow_state 1 shows "已关注", and any other value shows "+ 关注" in the accent blue. Grey
        // marks both states where the user is already followed.
        if (data.getAll_follow_state() == 1) {
            textView.setText("相互关注");
            textView.setTextColor(0xFFB2B2B2);
        } else {
            if (data.getFollow_state() == 1) {
                textView.setText("已关注");
                textView.setTextColor(0xFFB2B2B2);
            } else {
                textView.setText("+ 关注");
                textView.setTextColor(0xFF4966F5);
            }
        }

        // Both views share the listener, so it must tell them apart by the view it receives.
        holder.setOnClickListener(onClickWithPositionListener, R.id.friend_private_latter);
        holder.setOnClickListener(onClickWithPositionListener, R.id.follow_view);
    }
}
