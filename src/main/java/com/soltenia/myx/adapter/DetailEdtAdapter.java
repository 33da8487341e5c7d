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

import java.util.ArrayList;
import java.util.List;

/*
 *找到的是      新增明细
 */
public class DetailEdtAdapter extends RecyclerView.Adapter<DetailEdtAdapter.ViewHolder> {
    /**
     * The caller's list, changed in place by setData, removeList and remove, so it must allow add
     * and remove.
     */
    List<String> mList;
    /** An id a row, removed with its row, so each row keeps its view (and the style set on it). */
    private final List<Long> ids = new ArrayList<>();
    private long nextId;
    OnItemClickView onItemClickView;

    public void setOnItemClickView(OnItemClickView onItemClickView) {
        this.onItemClickView = onItemClickView;
    }

    public DetailEdtAdapter(List<String> list) {
        mList=list;
        while (ids.size() < list.size()) {
            ids.add(nextId++);
        }
        setHasStableIds(true);
    }

    @Override
    public long getItemId(int position) {
        return ids.get(position);
    }

    /** Each row its own view type, so a new row never gets a removed row's styled view. */
    @Override
    public int getItemViewType(int position) {
        return (int) getItemId(position);
    }

    /**
     * Appends to the end and redraws every row.
     */
    public void setData(String msg){
        mList.add(msg);
        ids.add(nextId++);
        notifyDataSetChanged();
    }

    /**
     * Drops only the last entry. Does nothing on an empty list.
     */
    public void removeList(){
        if (mList.size()==0){
            return;
        }
        mList.remove(mList.size()-1);
        ids.remove(ids.size()-1);
        notifyDataSetChanged();
    }

    /**
     * Drops the row at the position and redraws every row.
     */
    public void remove(int position){
        mList.remove(position);
        ids.remove(position);
        notifyDataSetChanged();
    }
    @NonNull
    @Override
    public DetailEdtAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_edt_detailed,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DetailEdtAdapter.ViewHolder holder, int position) {
        holder.mTextView.setText(mList.get(position));
        holder.mTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickView!=null){
                    // Gives the tapped view and the current position, which is -1 if the row has
                    // been removed.
                    onItemClickView.setOnClickView(v,holder.getAdapterPosition());
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.item_detailed_txt)
        TextView mTextView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
    public interface OnItemClickView{
        void setOnClickView(View view,int position);
    }
}
