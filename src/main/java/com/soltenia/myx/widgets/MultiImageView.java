/*
 * Lays out a list of image URLs as square thumbnails, three to a row. Each thumbnail is loaded
 * with Glide, and a tap reports the picture's index to the registered listener. setList rebuilds
 * the whole view on every call. The listener is read only at tap time, so it can be set before or
 * after setList.
 */
package com.soltenia.myx.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * A post's pictures in rows of three; a tap reports the picture's index.
 */
public class MultiImageView extends LinearLayout {
    private static final int COLUMNS = 3;
    private OnItemClickListener onItemClickListener;

    public MultiImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setList(ArrayList<String> list) {
        // Clears the earlier rows, so a repeated call replaces the pictures instead of appending
        // to them.
        removeAllViews();
        if (list == null || list.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // Each square's side is a quarter of the screen width, which leaves room for the 8 px
        // gaps: a 1080 px screen gives 270 px.
        int size = getResources().getDisplayMetrics().widthPixels / (COLUMNS + 1);
        LinearLayout row = null;
        for (int i = 0; i < list.size(); i++) {
            // Indexes 0, 3, 6 and so on start a new row, so five pictures make a row of three and
            // a row of two.
            if (i % COLUMNS == 0) {
                row = new LinearLayout(getContext());
                addView(row);
            }
            ImageView imageView = new ImageView(getContext());
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(0, 0, 8, 8);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // A final copy of the index for the click callback, which runs after the loop has
            // ended.
            final int position = i;
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(v, position);
                    }
                }
            });
            row.addView(imageView, params);
            Glide.with(this).load(list.get(i)).into(imageView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
