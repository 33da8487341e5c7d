/*
 * Shows wrong-question categories as a RecyclerView list that always ends with one extra add row.
 * getItemCount reports the list size plus that row, and getItemViewType marks the position equal
 * to the list size as the footer. onCreateViewHolder and onBindViewHolder switch on that type to
 * inflate and fill either the footer or a category row. Both row kinds report taps through the
 * same OnClickItemListener, and setMarksHidden toggles the check marks on every category row.
 */
package com.soltenia.myx.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soltenia.myx.R;
import com.soltenia.myx.base.OnClickItemListener;
import com.soltenia.myx.bean.WrongTypeListData;
import com.soltenia.myx.util.GlideUtils;

import java.util.List;

public class WrongQuestionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * These type codes are returned by getItemViewType and used as the switch cases in create and
     * bind.
     */
    public final int FOOTVIEW = 0;
    public final int NORMALVIEW = 1;
    /**
     * Stored as given; the adapter reads it on every count and bind.
     */
    private List<WrongTypeListData> list;
    /**
     * Check marks show when this is false. The default true hides them.
     */
    private boolean marksHidden = true;

    public void setMarksHidden(boolean hidden) {
        marksHidden = hidden;
        notifyDataSetChanged();
    }

    public WrongQuestionAdapter(List<WrongTypeListData> list) {
        this.list = list;
    }

    OnClickItemListener onClickItemListener;

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only the two codes from getItemViewType reach this switch, so one of the cases sets
        // viewHolder.
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case FOOTVIEW:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wrong_add, parent, false);
                viewHolder = new FootHolder(view);
                break;
            case NORMALVIEW:
                View normalView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_wrong_question, parent, false);
                viewHolder = new NormalHoudle(normalView);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        switch (getItemViewType(position)) {
            case FOOTVIEW:
                final FootHolder footHolder = (FootHolder) holder;
                // The position is read at tap time, not taken from the bound position, so it stays
                // right after rows move.
                footHolder.linearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onClickItemListener != null) {
                            onClickItemListener.onClickItem(v, footHolder.getAdapterPosition());
                        }
                    }
                });
                break;
            case NORMALVIEW:
                final NormalHoudle normalHoudle = (NormalHoudle) holder;
                // Category rows use the same listener as the footer. The receiver can tell them
                // apart because the footer's position equals the list size.
                normalHoudle.layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onClickItemListener != null) {
                            onClickItemListener.onClickItem(v, normalHoudle.getAdapterPosition());
                        }
                    }
                });

                // Only the last position is the footer, so position is below list.size() here and
                // these list.get calls are in range.
                GlideUtils.loaadBigImage(list.get(position).getTerm_img(), normalHoudle.imageView);
                normalHoudle.titleView.setText(list.get(position).getName());
                // For a count of 5, the text reads 共5题, meaning five questions in total.
                normalHoudle.contentView.setText("共" + list.get(position).getCount() + "题");
                // The selected state is set in both branches because holders are reused; otherwise
                // a recycled holder would keep the previous row's state.
                if (list.get(position).isCheck()) {
                    normalHoudle.checkImg.setSelected(true);
                } else {
                    normalHoudle.checkImg.setSelected(false);
                }
                // INVISIBLE keeps the check marks' space, so rows do not shift.
                if (!marksHidden) {
                    normalHoudle.checkImg.setVisibility(View.VISIBLE);
                } else {
                    normalHoudle.checkImg.setVisibility(View.INVISIBLE);
                }
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Both branches equal list.size() + 1. For example, 3 categories give 4 rows, with
        // positions 0 to 2 as categories and 3 as the footer. An empty list gives 1 row, which is
        // the footer alone.
        if (!list.isEmpty()) {
            return list.size() + 1;
        }
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (list.size() == position) {
            return FOOTVIEW;
        } else {
            return NORMALVIEW;
        }
    }

    /**
     * The footer row binds only its layout, which takes the add-row click.
     */
    class FootHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.wrong_item_addLayout)
        LinearLayout linearLayout;

        public FootHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Category row; ButterKnife.bind fills these fields from the matching ids in
     * item_wrong_question.
     */
    class NormalHoudle extends RecyclerView.ViewHolder {
        @BindView(R.id.wrong_item_img)
        ImageView imageView;
        @BindView(R.id.wrong_item_title)
        TextView titleView;
        @BindView(R.id.wrong_item_number)
        TextView contentView;
        @BindView(R.id.item_wrong_question_layout)
        LinearLayout layout;
        @BindView(R.id.wrong_item_check)
        ImageView checkImg;

        public NormalHoudle(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
