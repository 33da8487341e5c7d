/*
 * Binds MyFollowData rows for either a following list or a followers list, chosen by the type
 * field set through setType; type starts at 0. Avatar and name come from getUser_data, and both
 * the private-letter and follow views get the shared position listener. type then picks which id
 * follows "ID:" and how follow_state maps onto the follow button.
 */
package com.soltenia.myx.adapter;

import android.content.Context;
import android.widget.TextView;

import com.soltenia.myx.R;
import com.soltenia.myx.base.adapter.BaseAdapter;
import com.soltenia.myx.base.adapter.BaseHolder;
import com.soltenia.myx.base.adapter.OnItemClickListener;
import com.soltenia.myx.bean.MyFollowData;

import java.util.List;

/**
 * 关注、粉丝adapter
 */
public class MyFollowAdapter extends BaseAdapter<MyFollowData> {
    OnItemClickListener.OnClickWithPositionListener onClickWithPositionListener;
    int type;

    public void setType(int type) {
        this.type = type;
    }

    public void setOnClickWithPositionListener(OnItemClickListener.OnClickWithPositionListener onClickWithPositionListener) {
        this.onClickWithPositionListener = onClickWithPositionListener;
    }

    public MyFollowAdapter(Context mContext, List<MyFollowData> mData, int mLayoutId) {
        super(mContext, mData, mLayoutId);
    }

    @Override
    public void convert(BaseHolder holder, MyFollowData data) {
        holder.setImageGlide(R.id.friend_img, data.getUser_data().getHeadimg());
        holder.setTextViewText(R.id.friend_name, data.getUser_data().getName())
                .setOnClickListener(onClickWithPositionListener, R.id.friend_private_latter)
                .setOnClickListener(onClickWithPositionListener, R.id.follow_view);
        TextView textView = holder.getView(R.id.follow_view);
        // For type 0 the row shows getYid. follow_state 0 reads 已关注 and 1 reads 相互关注, both in
        // 0xffb2b2b2; any other value changes neither the text nor the colour.
        if (type == 0) {//type: 0是显示关注1是显示粉丝
            holder.setTextViewText(R.id.friend_sinature, "ID:"+data.getYid());
            if (data.getFollow_state() == 0) {
                textView.setText("已关注");
                textView.setTextColor(0xffb2b2b2);
            } else if (data.getFollow_state() == 1) {
                textView.setText("相互关注");
                textView.setTextColor(0xffb2b2b2);
            }
        } else {
            // For any other type the row shows getMid. follow_state 1 reads 相互关注, and any other
            // value, e.g. 0, offers "+ 关注" in 0xff4966f5.
            holder.setTextViewText(R.id.friend_sinature, "ID:"+data.getMid());
            if (data.getFollow_state() == 1) {
                textView.setText("相互关注");
                textView.setTextColor(0xffb2b2b2);
            } else {
                textView.setText("+ 关注");
                textView.setTextColor(0xff4966f5);
            }
        }
    }
}
