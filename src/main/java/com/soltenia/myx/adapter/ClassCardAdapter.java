/*
 * Shows a list of strings as clickable text rows in a RecyclerView and forwards a tapped row's
 * position to an optional callback. The list is held by reference, so the caller must call a
 * notify method after changing it. The callback can be set or replaced at any time, since each
 * click reads the field when it fires.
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

import java.util.List;

public class ClassCardAdapter extends RecyclerView.Adapter<ClassCardAdapter.ViewHolder> {

    List<String> mList;
    setOnItemClickView onItemClickView;

    public void setOnItemClickView(ClassCardAdapter.setOnItemClickView onItemClickView) {
        this.onItemClickView = onItemClickView;
    }

    public ClassCardAdapter(List<String> list) {
        mList=list;
    }

    @NonNull
    @Override
    public ClassCardAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_calss_card,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.mTitle.setText(mList.get(position));
        // A new listener is attached at each bind. getAdapterPosition is read at click time, so
        // the position reflects moves since binding and can be RecyclerView.NO_POSITION (-1)
        // during a removal.
        holder.mTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickView!=null){
                    onItemClickView.setOnClickView(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.class_card_tv)
        TextView mTitle;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    public interface setOnItemClickView{
        void setOnClickView(int position);
    }
}
