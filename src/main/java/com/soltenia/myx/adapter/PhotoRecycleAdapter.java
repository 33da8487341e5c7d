/*
 * Shows a list of image paths in a RecyclerView, followed by one trailing add button. The view
 * type depends on position: the index equal to list.size() is the footer, and every earlier index
 * is an image. Footer taps, image taps and delete taps all go to one OnClickItemListener with the
 * adapter position, so the listener tells them apart by the view it receives. The footer hides
 * itself once nine images come before it.
 */
package com.soltenia.myx.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soltenia.myx.R;
import com.soltenia.myx.base.OnClickItemListener;
import com.soltenia.myx.util.GlideUtils;

import java.util.List;

public class PhotoRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference; after the caller changes it, a notify call is needed so the counts and
     * view types match again.
     */
    private List<String> list;
    OnClickItemListener onClickItemListener;

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    public PhotoRecycleAdapter(List<String> list) {
        this.list = list;
    }

    //底部View
    public final int FOOTVIEW = 0;
    //itemView
    public final int NORMALVIEW = 1;

    @Override
    public int getItemViewType(int position) {
        // Example: with three paths, positions 0 to 2 are images, and position 3 equals
        // list.size(), so it is the footer.
        if (list.size() == position) {
            return FOOTVIEW;
        } else {
            return NORMALVIEW;
        }
    }

    @Override
    public int getItemCount() {
        // Both branches equal list.size() + 1; an empty list still yields one row, the footer
        // alone.
        return list.isEmpty() ? 1 : list.size() + 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case FOOTVIEW:
                View footView = LayoutInflater.from(parent.getContext()).inflate(R.layout.add_photo_item,
                        parent, false);
                return new FootHolder(footView);
            case NORMALVIEW:
                View normalView = LayoutInflater.from(parent.getContext()).inflate(R.layout.photo_image_item,
                        parent, false);
                return new ImageViewHoudle(normalView);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FootHolder) {
            FootHolder footHolder = (FootHolder) holder;
            // The footer's position equals the image count, so nine or more images hide the add
            // button and make it unfocusable.
            if (position >= 9) {
                footHolder.addEnd.setFocusable(false);
                footHolder.addEnd.setVisibility(View.GONE);
            } else {
                footHolder.addEnd.setFocusable(true);
                footHolder.addEnd.setVisibility(View.VISIBLE);
            }
            // getAdapterPosition is read at click time rather than using position, so the reported
            // index stays current after items move.
            footHolder.addEnd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickItemListener != null) {
                        onClickItemListener.onClickItem(v, footHolder.getAdapterPosition());
                    }
                }
            });
        } else if (holder instanceof ImageViewHoudle) {
            ImageViewHoudle imageViewHoudle = ((ImageViewHoudle) holder);
            // Only reached for positions below list.size(), so list.get(position) stays in range.
            GlideUtils.loaadBigImage(list.get(position), imageViewHoudle.imageView);
            imageViewHoudle.delImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickItemListener != null) {
                        // Delete taps and image taps report the same position; the listener tells
                        // them apart by v.
                        onClickItemListener.onClickItem(v, holder.getAdapterPosition());
                    }
                }
            });
            imageViewHoudle.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickItemListener != null) {
                        onClickItemListener.onClickItem(v, holder.getAdapterPosition());
                    }
                }
            });
        }
    }

    /**
     * addEnd is filled by ButterKnife.bind in the constructor, through the matching _ViewBinding
     * class.
     */
    class FootHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.add_photo_end)
        ImageView addEnd;

        public FootHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class ImageViewHoudle extends RecyclerView.ViewHolder {
        @BindView(R.id.add_photo_img)
        ImageView imageView;
        @BindView(R.id.del_photo)
        ImageView delImg;

        public ImageViewHoudle(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
