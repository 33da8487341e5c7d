/*
 * Base RecyclerView adapter that inflates one item layout per row and passes each position's item
 * to the subclass's convert. When setVisiable(true) is on and there are more than nine items, one
 * extra row built from bottom_layout is added as a footer; getItemCount and getItemViewType must
 * agree on that rule. addData appends to the shared list, setData replaces its contents, and both
 * refresh the whole list.
 */
package com.soltenia.myx.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.soltenia.myx.R;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAdapter<T> extends RecyclerView.Adapter {
    public final int NORMALVIEW = 0;
    public final int BottomView = 1;
    protected List<T> mData;
    private boolean isVisiable;

    public void setVisiable(boolean visiable) {
        isVisiable = visiable;
    }

    protected Context mContext;
    private int layoutId;
    private View mView;

    public BaseAdapter(Context mContext, List<T> mData, int layoutId) {
        this.mContext = mContext;
        // A null list becomes an empty one, so addData, getItemCount and binding never see null.
        this.mData=mData==null?new ArrayList<T>():mData;
        this.layoutId=layoutId;
    }

    public void addData(List<T> mData) {
        if (mData!=null)
        {
            this.mData.addAll(mData);
        }
        notifyDataSetChanged();
    }

    public void setData(List<T> mData)
    {
        this.mData.clear();
        // addData does the refresh, so clearing and refilling triggers a single
        // notifyDataSetChanged.
        addData(mData);
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder mViewHolder=null;
        switch (viewType) {
            case NORMALVIEW:
                 mView=((LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(layoutId,viewGroup,false);
                 mViewHolder=new BaseHolder(mView);
                break;
            case BottomView:
                 View view=((LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.bottom_layout,viewGroup,false);
                 mViewHolder=new BottomHolder(view);
                break;
        }
        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // Footer holders are skipped, so mData.get is never called with the footer's position,
        // which is one past the last item.
        if (viewHolder instanceof BaseHolder)
        {
            BaseHolder holder= (BaseHolder) viewHolder;
            holder.position=position;
            convert(holder,mData.get(position));   //这个是子类实现的
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Example: 12 items with the footer on gives 13 rows, and only position 12 equals the
        // size, so only that row is the footer.
        if (isVisiable&&mData.size()>9&&mData.size()==position)
        {
            return BottomView;
        }else
        {
            return NORMALVIEW;
        }
    }

    @Override
    public int getItemCount() {
        // Uses the same size and flag test as getItemViewType; the two must change together.
        if (mData.size()>9&&isVisiable)
        {
            return mData.size()+1;
        }else
        {
            return mData.size();
        }
    }

    public abstract void convert(BaseHolder holder, T item);

    public class BottomHolder extends RecyclerView.ViewHolder {

        public BottomHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
