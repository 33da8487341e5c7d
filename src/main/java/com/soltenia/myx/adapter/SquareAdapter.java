/*
 * Binds SquareListData posts to feed rows: a picture grid, optional text, the time, counters, the
 * author's name and avatar, and a follow button. The button's look comes from hideButton, the mid
 * set through setMid, and the post's follow state. Tapping a grid picture opens
 * ViewPictureActivity with the post's data. Taps on the row layout and on the button go to the
 * listener set by setListener.
 */
package com.soltenia.myx.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.soltenia.myx.R;
import com.soltenia.myx.activity.ViewPictureActivity;
import com.soltenia.myx.base.adapter.BaseAdapter;
import com.soltenia.myx.base.adapter.BaseHolder;
import com.soltenia.myx.base.adapter.OnItemClickListener;
import com.soltenia.myx.bean.SquareListData;
import com.soltenia.myx.widgets.MultiImageView;

import java.util.List;

public class SquareAdapter extends BaseAdapter<SquareListData> {
    boolean hideButton;
    OnItemClickListener.OnClickWithPositionListener listener;
    /**
     * Kept separately so the grid's click handler can start ViewPictureActivity.
     */
    Context context;

    //我的发布不需要关注
    private String mid = "";

    public void setMid(String mid) {
        this.mid = mid;
    }

    public SquareAdapter(Context context, List<SquareListData> datas, int layoutId) {
        super(context, datas, layoutId);
        this.context = context;
    }

    @Override
    public void setVisiable(boolean hideButton) {
        this.hideButton = hideButton;
    }

    public void setListener(OnItemClickListener.OnClickWithPositionListener listener) {
        this.listener = listener;
    }

    @Override
    public void convert(final BaseHolder holder, final SquareListData squareListData) {
        MultiImageView multiImageView = holder.getView(R.id.square_item_multi);
        multiImageView.setList(squareListData.getPic());
        TextView content = holder.getView(R.id.square_item_content);
        // Empty content removes the text view with GONE, so it takes no space in the row.
        if (squareListData.getContent().isEmpty()) {
            content.setVisibility(View.GONE);
        } else {
            content.setVisibility(View.VISIBLE);
            content.setText(squareListData.getContent());
        }

        holder.setTextViewText(R.id.square_item_time, squareListData.getDatetime());
        holder.setTextViewText(R.id.square_item_collection, squareListData.getCollection());
        holder.setTextViewText(R.id.square_item_comment, squareListData.getComments());
        holder.setTextViewText(R.id.square_item_print, squareListData.getCollple());
        holder.setTextViewText(R.id.square_item_nikeName, squareListData.getUser_data().getName());
        holder.setImageGlide(R.id.square_item_circle, squareListData.getUser_data().getHeadimg());
        TextView gz = holder.getView(R.id.square_item_gz);
        if (hideButton) {
            gz.setVisibility(View.GONE);
        } else {
            // The button state is chosen in this order. A post whose userid equals mid gets the
            // filled delete label with white text. Otherwise, follow_state 1 gives the outlined
            // followed label with dark text. Any other state gives the filled follow label with
            // white text.
            if (mid.equals(squareListData.getUserid())) {
                gz.setBackgroundResource(R.drawable.round_btn_bac);
                gz.setText("删除");
                gz.setTextColor(Color.WHITE);
            } else if (squareListData.getFollow_state() == 1) {
                gz.setBackgroundResource(R.drawable.round_btn_unbac);
                gz.setTextColor(0xff2b2d48);
                gz.setText("已关注");
            } else {
                gz.setBackgroundResource(R.drawable.round_btn_bac);
                gz.setText("关注");
                gz.setTextColor(Color.WHITE);
            }
        }

        multiImageView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The extras carry the tapped picture's index in the grid, together with the
                // post's userid, its id, the full URL list and the per-picture follow states.
                Intent intent = new Intent(context, ViewPictureActivity.class);
                intent.putExtra("position", position);
                intent.putExtra("userid", squareListData.getUserid());
                intent.putExtra("id", squareListData.getId());
                intent.putStringArrayListExtra("imageUrls", squareListData.getPic());
                intent.putIntegerArrayListExtra("followState", squareListData.getSingle_follow_state());
                context.startActivity(intent);
            }
        });
        holder.setOnClickListener(listener, R.id.square_item_layout);
        holder.setOnClickListener(listener, R.id.square_item_gz);
    }
}
