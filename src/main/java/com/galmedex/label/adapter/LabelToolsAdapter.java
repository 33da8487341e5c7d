/*
 * Feeds a RecyclerView one row per tool, with the icon from bitmaps and the title from titles at
 * the same index. Taps are passed on by position to the ClickItemLister given through
 * setClickItemLister, which has to be set before the first tap.
 */
package com.galmedex.label.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galmedex.label.R;

import java.util.ArrayList;

/**
 * The tool strip: an icon and a title per tool; a tap hands the tool's position to the lister.
 */
public class LabelToolsAdapter extends RecyclerView.Adapter<LabelToolsAdapter.ViewHolder> {
    private final Context context;
    private final ArrayList<Bitmap> bitmaps;
    private final String[] titles;
    private ClickItemLister clickItemLister;

    public LabelToolsAdapter(Context context, ArrayList<Bitmap> bitmaps, String[] titles) {
        this.context = context;
        this.bitmaps = bitmaps;
        this.titles = titles;
    }

    public void setClickItemLister(ClickItemLister clickItemLister) {
        this.clickItemLister = clickItemLister;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_label_tool, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // bitmaps needs an entry for each title, since the row count comes from titles alone; a
        // shorter list throws IndexOutOfBoundsException here.
        holder.icon.setImageBitmap(bitmaps.get(position));
        holder.title.setText(titles[position]);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read at tap time, so a lister set after binding still receives the
                // taps.
                clickItemLister.clickItem(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return titles.length;
    }

    public interface ClickItemLister {
        void clickItem(int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView title;

        /**
         * The views are looked up once per inflated row, and every later bind reuses them.
         */
        ViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_label_tool);
            title = itemView.findViewById(R.id.tv_label_tool);
        }
    }
}
