/*
 * Shows a list of TypeImgData images and marks one as chosen. Each image is loaded with
 * GlideUtils, and taps go to the listener. The row whose adapter position equals mPosition gets
 * the red_white_bac background, and all others get plain white. setPosition only stores the index,
 * so the mark moves when rows are next bound.
 */
package com.soltenia.myx.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;

import com.soltenia.myx.R;
import com.soltenia.myx.base.adapter.BaseAdapter;
import com.soltenia.myx.base.adapter.BaseHolder;
import com.soltenia.myx.base.adapter.OnItemClickListener;
import com.soltenia.myx.bean.TypeImgData;
import com.soltenia.myx.util.GlideUtils;

import java.util.List;

public class WrongDialogAdapter extends BaseAdapter<TypeImgData> {
    OnItemClickListener.OnClickWithPositionListener listener;
    /**
     * -1 matches no adapter position, so nothing is marked at first.
     */
    private int mPosition = -1;

    public WrongDialogAdapter(Context context, List<TypeImgData> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    public void setListener(OnItemClickListener.OnClickWithPositionListener listener) {
        this.listener = listener;
    }

    public void setPosition(int position) {
        this.mPosition = position;
    }

    @Override
    public void convert(BaseHolder holder, TypeImgData typeImgData) {
        ImageView imageView = holder.getView(R.id.item_wrong_dialog_img);
        GlideUtils.loaadBigImage(typeImgData.getImg(), imageView);
        holder.setOnClickListener(listener, R.id.item_wrong_dialog_img);

        if (mPosition == holder.getAdapterPosition()) {
            imageView.setBackgroundResource(R.drawable.red_white_bac);
        } else {
            imageView.setBackgroundColor(Color.WHITE);
        }
    }
}
