/*
 * Shows a list of strings, one TextView per row, turned 90 degrees when flag is 0 and upright
 * otherwise. The list comes only through setListData, which also refreshes. setFlag does not
 * refresh, so rows keep their rotation until they are rebound.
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
import com.soltenia.myx.util.MLog;

import java.util.List;

/**
 * 大图信息展示
 */
public class SheetInfoAdapter extends RecyclerView.Adapter<SheetInfoAdapter.ViewHolder> {

    /**
     * Null until setListData is called, and getItemCount reads it directly, so data must be set
     * before the RecyclerView queries this adapter.
     */
    List<String> list;
    //文字方向切换
    int flag;

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setListData(List<String> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_big_info,
                parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MLog.i("MLog:" + list.get(position));
        //横向
        if (flag == 0) {
            // The rotation is set in both branches, so a recycled row does not keep the other
            // orientation.
            holder.mTextView.setRotation(90);
            holder.mTextView.setText(list.get(position));
        }
        //竖向
        else {
            holder.mTextView.setRotation(0);
            holder.mTextView.setText(list.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.big_info_tv)
        TextView mTextView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
