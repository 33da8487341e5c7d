/*
 * Lists the notes (小纸条) of a conversation in a RecyclerView that uses two row layouts.
 * getItemViewType compares each note's uid with the uid given to the constructor: a match is the
 * user's own note, and anything else is a received one. onCreateViewHolder inflates the matching
 * layout and holder, and onBindViewHolder fills it. Sent rows use the head URL passed in, while
 * received rows use the sender's head image from getUuser. Taps on a note's content go to the
 * listener set by setClickListener, together with the holder's current adapter position.
 */
package com.soltenia.myx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soltenia.myx.R;
import com.soltenia.myx.base.OnClickItemListener;
import com.soltenia.myx.bean.LetterData;
import com.soltenia.myx.util.CircleImageView;
import com.soltenia.myx.util.GlideUtils;

import java.util.List;

/**
 * 小纸条 列表
 */
public class LetterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View-type ids returned by getItemViewType and switched on in onCreateViewHolder; they must
     * stay distinct.
     */
    public final int SEND_VIEW = 1;
    public final int RECEIVE_VIEW = 2;
    private List<LetterData> dataList;
    Context mContext;
    /**
     * uid identifies the current user and must be non-null, since getItemViewType calls
     * uid.equals. head is the avatar shown on every sent note.
     */
    private String uid, name, head;

    private OnClickItemListener clickListener;

    public LetterAdapter(List<LetterData> dataList, String uid, String name, String head) {
        this.dataList = dataList;
        this.uid = uid;
        this.name = name;
        this.head = head;
    }

    public void setClickListener(OnClickItemListener clickListener) {
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // mContext is taken from the parent here, because the constructor receives no Context.
        mContext = parent.getContext();
        switch (viewType) {
            case SEND_VIEW:
                View sendView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_send_layout, parent, false);
                return new SendViewHolder(sendView);
            case RECEIVE_VIEW:
                View receiveView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_receive_layout, parent, false);
                return new ReceiveViewHolder(receiveView);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        // The holder's class, not the view type, picks the branch: any holder that is not a
        // SendViewHolder is treated as a ReceiveViewHolder.
        if (holder instanceof SendViewHolder) {
            SendViewHolder viewHolder = (SendViewHolder) holder;
            viewHolder.timeView.setText(dataList.get(position).getAdd_time());
            GlideUtils.loadCircleImageView(head, viewHolder.circleImageView);
            viewHolder.contentView.setText(dataList.get(position).getContent());
            // A new listener replaces the previous one on each bind. It reads
            // holder.getAdapterPosition() when tapped rather than the bound position, so after
            // rows are inserted or removed above, a tap still reports the row's current index.
            viewHolder.contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (clickListener != null) {
                        clickListener.onClickItem(view, holder.getAdapterPosition());
                    }
                }
            });
        } else {
            // Received rows take the avatar from the note's getUuser. The text goes into the first
            // child of the content LinearLayout, which must be a TextView in item_receive_layout.
            ReceiveViewHolder viewHolder = (ReceiveViewHolder) holder;
            viewHolder.timeView.setText(dataList.get(position).getAdd_time());
            GlideUtils.loadCircleImageView(dataList.get(position).getUuser().getGetheadimg(), viewHolder.circleImageView);
            ((TextView) viewHolder.contentView.getChildAt(0)).setText(dataList.get(position).getContent());
            viewHolder.contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (clickListener != null) {
                        clickListener.onClickItem(view, holder.getAdapterPosition());
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }


    @Override
    public int getItemViewType(int position) {
        // With uid "7", a note whose getUid() is "7" gives SEND_VIEW (1), and one with "9" gives
        // RECEIVE_VIEW (2).
        if (uid.equals(dataList.get(position).getUid())) {
            return SEND_VIEW;
        } else {
            return RECEIVE_VIEW;
        }
    }

    class SendViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_send_time)
        TextView timeView;
        @BindView(R.id.item_send_img)
        TextView contentView;
        @BindView(R.id.item_send_name)
        TextView nameView;
        @BindView(R.id.item_send_headimg)
        CircleImageView circleImageView;

        public SendViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class ReceiveViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_receive_time)
        TextView timeView;
        @BindView(R.id.item_receive_img)
        LinearLayout contentView;
        @BindView(R.id.item_receive_name)
        TextView nameView;
        @BindView(R.id.item_receive_headimg)
        CircleImageView circleImageView;

        public ReceiveViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
