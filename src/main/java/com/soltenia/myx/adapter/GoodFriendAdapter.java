/*
 * Binds each GoodFriendData to a friend row. The avatar goes through setImageGlide, the subtitle
 * is "ID:" plus the id, and the name is shown. One shared position listener goes to both the
 * private-letter view and the follow view, and all_follow_state then sets the follow view's text
 * and colour. Call setOnClickWithPositionListener before rows bind, because convert passes along
 * whatever the field holds at that moment.
 */
package com.soltenia.myx.adapter;

import android.content.Context;
import android.widget.TextView;

import com.soltenia.myx.R;
import com.soltenia.myx.base.adapter.BaseAdapter;
import com.soltenia.myx.base.adapter.BaseHolder;
import com.soltenia.myx.base.adapter.OnItemClickListener;
import com.soltenia.myx.bean.GoodFriendData;

import java.util.List;

/**
 * 好友adapter
 */
public class GoodFriendAdapter extends BaseAdapter<GoodFriendData> {
    /**
     * Shared by every row; until the setter runs it is null, and that null is what the holder
     * receives.
     */
    OnItemClickListener.OnClickWithPositionListener onClickWithPositionListener;

    public void setOnClickWithPositionListener(OnItemClickListener.OnClickWithPositionListener onClickWithPositionListener) {
        this.onClickWithPositionListener = onClickWithPositionListener;
    }

    public GoodFriendAdapter(Context mContext, List<GoodFriendData> mData,  int mLayoutId) {
        super(mContext, mData, mLayoutId);
    }

    @Override
    public void convert(BaseHolder holder, GoodFriendData data) {
        holder.setImageGlide(R.id.friend_img, data.getHeadimg());
        holder.setTextViewText(R.id.friend_sinature, "ID:"+data.getId())
                .setTextViewText(R.id.friend_name, data.getName())
                .setOnClickListener(onClickWithPositionListener, R.id.friend_private_latter)
                .setOnClickListener(onClickWithPositionListener, R.id.follow_view);
        TextView textView = holder.getView(R.id.follow_view);
        // State 0 reads 已关注 ("following") and 1 reads 相互关注 ("mutual"), both in 0xffb2b2b2. Any
        // other value, e.g. 2 or -1, offers "+ 关注" in 0xffed715f. Each branch sets both text and
        // colour, so a reused row never keeps the previous friend's look.
        if (data.getAll_follow_state() == 0) {
            textView.setText("已关注");
            textView.setTextColor(0xffb2b2b2);
        } else if (data.getAll_follow_state() == 1) {
            textView.setText("相互关注");
            textView.setTextColor(0xffb2b2b2);
        } else {
            textView.setText("+ 关注");
            textView.setTextColor(0xffed715f);
        }
    }
}
