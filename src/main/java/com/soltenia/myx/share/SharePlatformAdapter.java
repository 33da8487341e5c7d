/*
 * Fills the share sheet's grid with one item per platform and passes taps back to the ShareDialog
 * that created it. Names and colours come from two parallel arrays indexed by position. A tap
 * calls the dialog's onPlatform with the holder and the position, and the dialog forwards that to
 * its listener.
 */
package com.soltenia.myx.share;

import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.soltenia.myx.R;

/**
 * The share sheet's platforms, in the order the listener's positions name them: 0 WeChat Moments,
 * 1 WeChat chat, 2 Qzone, 3 QQ friends, 4 copy link. Each shows a coloured disc and its name.
 */
public class SharePlatformAdapter extends RecyclerView.Adapter<SharePlatformAdapter.ViewHolder> {
    private static final String[] NAMES = {"朋友圈", "微信好友", "QQ空间", "QQ好友", "复制链接"};
    /**
     * Must hold at least as many entries as NAMES, since the item count comes from NAMES and each
     * position indexes both arrays.
     */
    private static final int[] COLORS = {0xff1aad19, 0xff07c160, 0xfff5b400, 0xff12b7f5, 0xff888888};
    private final ShareDialog dialog;

    SharePlatformAdapter(ShareDialog dialog) {
        this.dialog = dialog;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_share_platform, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // A fresh drawable for each bind keeps every item's disc and colour separate from the
        // others.
        GradientDrawable disc = new GradientDrawable();
        disc.setShape(GradientDrawable.OVAL);
        disc.setColor(COLORS[position]);
        holder.icon.setBackground(disc);
        holder.name.setText(NAMES[position]);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the item is tapped, not captured at bind time; for
                // this fixed list the two are the same.
                dialog.onPlatform(holder, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return NAMES.length;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final View icon;
        final TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.share_platform_icon);
            name = itemView.findViewById(R.id.share_platform_name);
        }
    }
}
