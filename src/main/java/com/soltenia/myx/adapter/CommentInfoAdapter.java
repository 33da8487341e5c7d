/*
 * Shows one comment thread. Row 0 is a header for the parent comment, taken from the
 * CommentPostData given to setData, and each later row shows one reply from the list. Row p maps
 * to list index p-1, so view type, count and binding all depend on that offset. Reply taps report
 * the list index to the optional OnClickItemListener. The list is held by reference, so the caller
 * notifies after changing it.
 */
package com.soltenia.myx.adapter;

import android.graphics.Color;
import android.text.Html;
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
import com.soltenia.myx.bean.CommentInfoData;
import com.soltenia.myx.bean.CommentPostData;
import com.soltenia.myx.util.CircleImageView;
import com.soltenia.myx.util.GlideUtils;

import java.util.List;

public class CommentInfoAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    List<CommentInfoData> list;
    /**
     * Header content; it must be set before row 0 binds, because the header bind dereferences it
     * without a null check.
     */
    CommentPostData data;

    public void setData(CommentPostData data) {
        this.data = data;
    }

    OnClickItemListener onClickItemListener;
    public final int HEADVIEW=0;
    public final int NORMALVIEW=1;

    public CommentInfoAdapter(List<CommentInfoData> mList) {
        this.list=mList;
    }

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view;
        switch (viewType){
            case HEADVIEW:
                view=LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.comment_info_head,viewGroup,false);
                return new HeadViewHolder(view);
            case NORMALVIEW:
                view=LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_comment_layout,viewGroup,false);
                return new NornalViewHolder(view);
            // Unreached, as getItemViewType returns only HEADVIEW or NORMALVIEW.
            default: return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        switch (getItemViewType(position)){
            case HEADVIEW:
                HeadViewHolder holder= (HeadViewHolder) viewHolder;
                // Header content comes from data, not from the list.
                GlideUtils.loaadBigImage(data.getHendImg(),holder.circleImageView);
                holder.nileName.setText(data.getNikeName());
                holder.timeVIew.setText(data.getTime());
                holder.contentView.setText(data.getContent());


                break;
            case NORMALVIEW:
                NornalViewHolder normalHolder=(NornalViewHolder)viewHolder;
                // Example: with three replies the adapter shows four rows, and row 2 binds
                // list.get(1).
                GlideUtils.loaadBigImage(list.get(position-1).getTo_headimg(),normalHolder.circleImageView);
                normalHolder.nileName.setText(list.get(position-1).getFull_name());
                normalHolder.timeVIew.setText(list.get(position-1).getCreatetime());
                // Color, size and padding are set on every bind, so a recycled row keeps the reply
                // style. setTextSize with a float uses scaled pixels, while setPadding takes raw
                // pixels.
                normalHolder.contentView.setTextColor(Color.parseColor("#B2B2B2"));
                normalHolder.contentView.setTextSize(12f);
                // Html.fromHtml renders the reply target's name in blue after the prefix 回复,
                // followed by a full-width colon and the reply text.
                normalHolder.contentView.setText(Html.fromHtml("回复 <font color=\"#4B8FFF\">"+list.get(position-1).getTo_uname()+"</font>：" +list.get(position-1).getContent()));
                normalHolder.linearLayout.setPadding(20,0,15,20);
                normalHolder.linearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onClickItemListener!=null){
                            // Passes the list index (position-1), captured when the row was bound, not
                            // the adapter row number.
                            onClickItemListener.onClickItem(v,position-1);
                        }
                    }
                });
        }
    }

    @Override
    public int getItemCount() {
        // Both branches give list size plus one, so the header row always exists, even with no
        // replies.
        return list.isEmpty() ? 1 : list.size()+1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only row 0 is the header; every other row is a reply.
        if (position==0){
            return HEADVIEW;
        }else{
            return NORMALVIEW;
        }
    }


    /**
     * Header holder; ButterKnife.bind fills its fields from the comment_head views.
     */
    class HeadViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.comment_head_circle)
        CircleImageView circleImageView;
        @BindView(R.id.comment_head_nikeName)
        TextView nileName;
        @BindView(R.id.comment_head_time)
        TextView timeVIew;
        @BindView(R.id.comment_head_content)
        TextView contentView;


        public HeadViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
    /**
     * Reply holder, bound to the comment_item views; linearLayout carries the padding and click
     * listener.
     */
    class NornalViewHolder extends RecyclerView.ViewHolder{
        //一级评论
        @BindView(R.id.comment_item_circle)
        CircleImageView circleImageView;
        @BindView(R.id.comment_item_nikeName)
        TextView nileName;
        @BindView(R.id.comment_item_time)
        TextView timeVIew;
        @BindView(R.id.comment_item_content)
        TextView contentView;
        @BindView(R.id.comment_item_layout)
        LinearLayout linearLayout;
        public NornalViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
