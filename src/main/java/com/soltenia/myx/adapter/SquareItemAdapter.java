/*
 * Shows a list of image URLs as rows. Each URL is loaded into square_item_imgId through the
 * holder's Glide helper, and taps on the image go to the listener set with setListener, which is
 * read as each row binds.
 */
package com.soltenia.myx.adapter;

import android.content.Context;

import com.soltenia.myx.R;
import com.soltenia.myx.base.adapter.BaseAdapter;
import com.soltenia.myx.base.adapter.BaseHolder;
import com.soltenia.myx.base.adapter.OnItemClickListener;

import java.util.List;

public class SquareItemAdapter extends BaseAdapter<String> {
    OnItemClickListener.OnClickWithPositionListener listener;

    public void setListener(OnItemClickListener.OnClickWithPositionListener listener) {
        this.listener = listener;
    }

    public SquareItemAdapter(Context context, List<String> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(BaseHolder holder, String url) {
        holder.setImageGlide(R.id.square_item_imgId, url)
                .setOnClickListener(listener, R.id.square_item_imgId);
    }
}
