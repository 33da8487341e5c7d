/*
 * Builds each notification row from the adapter-wide type, the item's add time and its title, and
 * attaches one position listener to the row layout. The type and the listener are read on every
 * convert call. They should therefore be set before the list is shown, or the list refreshed after
 * they change.
 */
package com.soltenia.myx.adapter;

import android.content.Context;

import com.soltenia.myx.R;
import com.soltenia.myx.base.adapter.BaseAdapter;
import com.soltenia.myx.base.adapter.BaseHolder;
import com.soltenia.myx.base.adapter.OnItemClickListener;
import com.soltenia.myx.bean.NotifyInfoBean;

import java.util.List;

public class NotifyInfoAdapter extends BaseAdapter<NotifyInfoBean> {

    /**
     * Read at bind time, so rows bound before setPositionListener keep whatever value was current
     * when they were bound.
     */
    OnItemClickListener.OnClickWithPositionListener positionListener;

    //类别 0:评论；1：点赞；其他：系统
    int type;

    /**
     * Applies to every row rather than to each item; rows already bound keep their title until
     * they are rebound.
     */
    public void setType(int type) {
        this.type = type;
    }

    public void setPositionListener(OnItemClickListener.OnClickWithPositionListener positionListener) {
        this.positionListener = positionListener;
    }

    public NotifyInfoAdapter(Context context, List<NotifyInfoBean> mData, int layoutId) {
        super(context, mData, layoutId);
    }

    @Override
    public void convert(BaseHolder holder, NotifyInfoBean data) {
        // 0 is comments, 1 is likes, any other value is system notices. Until setType is called
        // the type is 0, so the rows read as comments.
        if (type == 0) {
            holder.setTextViewText(R.id.item_notify_title, "评论消息");
        } else if (type == 1) {
            holder.setTextViewText(R.id.item_notify_title, "点赞消息");
        } else {
            holder.setTextViewText(R.id.item_notify_title, "系统消息");
        }
        //时间
        holder.setTextViewText(R.id.item_notify_times, data.getAdd_time());
        //消息
        holder.setTextViewText(R.id.item_notify_content, data.getTitle());
        //点击事件
        holder.setOnClickListener(positionListener, R.id.item_notify_layout);
    }
}
