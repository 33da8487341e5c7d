/*
 * Shows an array of strings as a RecyclerView list, one large text row per entry, either upright
 * or turned on its side. setData swaps in a new array and refreshes every row, getItemCount
 * follows that array's length, and onBindViewHolder reads the mode stored by setRotation when it
 * styles each row.
 */
package com.soltenia.myx.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soltenia.myx.R;

public class SheetStringAdapter extends RecyclerView.Adapter<SheetStringAdapter.ViewHolder> {
    /**
     * Starts as an empty array, so getItemCount returns 0 before setData runs.
     */
    String[] list = {};
    /**
     * Layout mode: 0 keeps the text upright with no padding, and 1 turns it 270 degrees with 20 px
     * of padding on each side.
     */
    int flag;

    public void setRotation(int type) {
        this.flag = type;
    }

    public void setData(String[] stringList) {
        list = stringList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public SheetStringAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_big_looks, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SheetStringAdapter.ViewHolder holder, int position) {
        holder.textView.setTextSize(46);
        if (flag == 0) {
            holder.textView.setRotation(0);
            holder.textView.setPadding(0,0,0,0);
            holder.textView.setText(list[position]);
        } else if (flag == 1) {
            holder.textView.setRotation(270);
            holder.textView.setPadding(20,20,20,20);
            holder.textView.setText(list[position]);
        }

    }

    @Override
    public int getItemCount() {
        return list.length;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_big_text)
        TextView textView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
