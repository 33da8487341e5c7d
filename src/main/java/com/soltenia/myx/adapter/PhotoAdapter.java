/*
 * Binds each photo's image path into img_photo_item and registers the shared position listener on
 * that same view, so a tap on a photo is reported with its position.
 */
package com.soltenia.myx.adapter;

import android.content.Context;

import com.soltenia.myx.R;
import com.soltenia.myx.base.adapter.BaseAdapter;
import com.soltenia.myx.base.adapter.BaseHolder;
import com.soltenia.myx.base.adapter.OnItemClickListener;
import com.soltenia.myx.bean.PhotoData;

import java.util.List;

/**
 * 图片适配器
 */
public class PhotoAdapter extends BaseAdapter<PhotoData> {
    /**
     * Read at each bind, so set it before rows are bound.
     */
    OnItemClickListener.OnClickWithPositionListener positionListener;

    public void setPositionListener(OnItemClickListener.OnClickWithPositionListener positionListener) {
        this.positionListener = positionListener;
    }

    public PhotoAdapter(Context context, List<PhotoData> mData, int layoutId) {
        super(context, mData, layoutId);
    }

    @Override
    public void convert(BaseHolder holder, PhotoData data) {
        holder.setImageGlide(R.id.img_photo_item,data.getImgPath())
        .setOnClickListener(positionListener,R.id.img_photo_item);
    }
}
