/*
 * Lists salesmen by name for picking. Each row's colours and check icon follow the item's check
 * flag. Taps on the text are reported with the adapter position. The adapter changes no flag
 * itself, so the listener's owner updates the data and refreshes.
 */
package com.soltenia.myx.adapter;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soltenia.myx.R;
import com.soltenia.myx.base.OnClickItemListener;
import com.soltenia.myx.bean.SalesmanData;

import java.util.List;

/**
 * 推销员筛选
 */
public class SalesmanAdapter extends RecyclerView.Adapter<SalesmanAdapter.ViewHolder> {

    List<SalesmanData> list;
    OnClickItemListener onClickItemListener;

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    public SalesmanAdapter(List<SalesmanData> list) {
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_text_view,
                parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Gravity and padding are set again on each bind; the 50 is in raw pixels, since
        // setPadding takes pixels.
        holder.mTextView.setGravity(Gravity.CENTER_VERTICAL);
        holder.mTextView.setText(list.get(position).getName());
        holder.mTextView.setPadding(50, 0, 0, 0);
        // Both branches set the background, the text colour and the icon visibility, so a recycled
        // row never keeps the look of an item bound before.
        if (list.get(position).isCheck()) {
            holder.mTextView.setBackgroundColor(0xFFEDF4FF);
            holder.mTextView.setTextColor(0xFF4B8FFF);
            holder.imageView.setVisibility(View.VISIBLE);
        } else {
            holder.mTextView.setBackgroundColor(0xFFFFFFFF);
            holder.mTextView.setTextColor(0xFF5A5A76);
            holder.imageView.setVisibility(View.GONE);
        }
        holder.mTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickItemListener != null) {
                    // Takes the holder's position at click time, so it still matches after inserts
                    // or removals that did not rebind this row.
                    onClickItemListener.onClickItem(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Equal to list.size() in both cases.
        return list.isEmpty() ? 0 : list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_text_view_id)
        TextView mTextView;
        @BindView(R.id.item_image)
        ImageView imageView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
