/*
 * Renders a tab strip of SourceTabData titles, styles one row as selected, and reports taps on any
 * title through a position listener. setPosition only stores the selected index, and convert
 * compares that index with each holder's adapter position while binding. A new value therefore
 * shows on rows as they are next bound.
 */
package com.soltenia.myx.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltenia.myx.R;
import com.soltenia.myx.base.adapter.BaseAdapter;
import com.soltenia.myx.base.adapter.BaseHolder;
import com.soltenia.myx.base.adapter.OnItemClickListener;
import com.soltenia.myx.bean.SourceTabData;

import java.util.List;

/**
 * Tab strip in which the row whose adapter position equals mPosition is highlighted.
 */
public class SourceTabAdapter extends BaseAdapter<SourceTabData> {
    OnItemClickListener.OnClickWithPositionListener positionListener;

    private int mPosition;

    public void setPosition(int position) {
        mPosition = position;
    }

    public void setPositionListener(OnItemClickListener.OnClickWithPositionListener positionListener) {
        this.positionListener = positionListener;
    }

    public SourceTabAdapter(Context context, List<SourceTabData> datas, int layoutId) {
        super(context, datas, layoutId);
        this.mContext = context;
    }

    @Override
    public void convert(final BaseHolder holder, SourceTabData sourceTabData) {
        TextView textView = holder.getView(R.id.source_tab_txt);
        textView.setText(sourceTabData.getTitle());
        ImageView imageView = holder.getView(R.id.source_tab_img);
        // On the selected row the icon is visible and the text is 16 sp in mainColor. Every other
        // row hides the icon with INVISIBLE, which keeps its space, and uses 12 sp text in
        // normalTextColor.
        if (mPosition == holder.getAdapterPosition()) {
            imageView.setVisibility(View.VISIBLE);
            textView.setTextSize(16);
            textView.setTextColor(mContext.getResources().getColor(R.color.mainColor));
        } else {
            textView.setTextSize(12);
            imageView.setVisibility(View.INVISIBLE);
            textView.setTextColor(mContext.getResources().getColor(R.color.normalTextColor));
        }
        // The position is read when the tap happens rather than at bind time, so it stays correct
        // after rows move. If no listener is set, the tap does nothing.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (positionListener != null) {
                    positionListener.onClick(v, holder.getAdapterPosition(), holder);
                }
            }
        });
    }
}
