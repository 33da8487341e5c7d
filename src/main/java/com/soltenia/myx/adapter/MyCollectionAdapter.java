/*
 * Shows each collected item as a single image, loaded from getImage through setImageGlide. The
 * shared listener goes to that image view, which is the only view in the row that gets one.
 */
package com.soltenia.myx.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.soltenia.myx.R;
import com.soltenia.myx.base.adapter.BaseAdapter;
import com.soltenia.myx.base.adapter.BaseHolder;
import com.soltenia.myx.base.adapter.OnItemClickListener;
import com.soltenia.myx.bean.MyCollectionData;

import java.util.List;

public class MyCollectionAdapter extends BaseAdapter<MyCollectionData> {
    OnItemClickListener.OnClickWithPositionListener listener;

    public void setListener(OnItemClickListener.OnClickWithPositionListener listener) {
        this.listener = listener;
    }

    public MyCollectionAdapter(Context mContext, List<MyCollectionData> mData, int mLayoutId) {
        super(mContext, mData, mLayoutId);
    }

    @Override
    public void convert(BaseHolder holder, MyCollectionData data) {
        ImageView imageView = holder.getView(R.id.mould_img);
        // The scale type is set on every bind, before the image loads, so the picture fills the
        // view and is cropped to it rather than letterboxed.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        holder.setImageGlide(R.id.mould_img, data.getImage());
        holder.setOnClickListener(listener, R.id.mould_img);
    }
}
