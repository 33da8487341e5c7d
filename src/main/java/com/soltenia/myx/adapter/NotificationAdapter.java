/*
 * Lists note (小纸条) notifications. For each NotificationData it compares uid to tell whether the
 * user sent or received the note. It then shows a name, an avatar, the time and a sent or received
 * line, plus an unread badge. setUid must run before any row binds, because convert calls
 * uid.equals.
 */
package com.soltenia.myx.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.soltenia.myx.R;
import com.soltenia.myx.base.adapter.BaseAdapter;
import com.soltenia.myx.base.adapter.BaseHolder;
import com.soltenia.myx.base.adapter.OnItemClickListener;
import com.soltenia.myx.bean.NotificationData;

import java.util.List;

public class NotificationAdapter extends BaseAdapter<NotificationData> {
    OnItemClickListener.OnClickWithPositionListener positionListener;

    public void setPositionListener(OnItemClickListener.OnClickWithPositionListener positionListener) {
        this.positionListener = positionListener;
    }

    private String uid;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public NotificationAdapter(Context mContext, List<NotificationData> mData, int mLayoutId) {
        super(mContext, mData, mLayoutId);
    }

    @Override
    public void convert(BaseHolder holder, NotificationData data) {
        // When the note's uid matches the current user, the row shows getYuser's name and head
        // image with 发出小纸条 ("sent a note"). Otherwise it shows getUuser's with 收到小纸条 ("received a
        // note").
        if (uid.equals(data.getUid())) {
            holder.setTextViewText(R.id.item_letter_notify_name, data.getYuser().getName());
            holder.setImageGlide(R.id.item_letter_notify_hend, data.getYuser().getGetheadimg());
            holder.setTextViewText(R.id.item_letter_notify_time, data.getAdd_time());
            holder.setTextViewText(R.id.item_letter_notify_content, "发出小纸条");
        } else {
            holder.setTextViewText(R.id.item_letter_notify_name, data.getUuser().getName());
            holder.setImageGlide(R.id.item_letter_notify_hend, data.getUuser().getGetheadimg());
            holder.setTextViewText(R.id.item_letter_notify_time, data.getAdd_time());
            holder.setTextViewText(R.id.item_letter_notify_content, "收到小纸条");
        }
        holder.setOnClickListener(positionListener, R.id.item_letter_notify_layout);
        TextView textView = holder.getView(R.id.item_letter_count);
        // A null count hides the badge, which a reused row may still show.
        if (data.getUnread_count() == null) {
            textView.setVisibility(View.INVISIBLE);
            return;
        }
        // Only a non-null count other than "0", e.g. "2", is shown. Both hiding paths use
        // INVISIBLE, so the badge keeps its space in the row.
        if (data.getUnread_count().equals("0")) {
            textView.setVisibility(View.INVISIBLE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(data.getUnread_count());
        }
    }
}
