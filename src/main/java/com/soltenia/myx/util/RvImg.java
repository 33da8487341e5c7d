/*
 * Renders views into ARGB_8888 bitmaps on a white background, either a single view as it is shown
 * or a whole list.
 */
package com.soltenia.myx.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Pictures of views, on white, for printing.
 */
public class RvImg {

    /** The view as it is laid out now. */
    public static Bitmap ViewBitmap(View view) {
        // The view must already be laid out, since Bitmap.createBitmap rejects a zero width or
        // height.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }

    /** Every item of the list, one under the other at the list's width, those off screen too. */
    @SuppressWarnings("unchecked")
    public static Bitmap RecyclerViewBitmap(RecyclerView recyclerView) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        int width = recyclerView.getWidth();
        int count = adapter == null ? 0 : adapter.getItemCount();
        View[] items = new View[count];
        int height = 0;
        for (int i = 0; i < count; i++) {
            // Each position gets a new holder from the adapter, so items off screen are built too;
            // each is measured at exactly the list's width with free height.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(recyclerView, adapter.getItemViewType(i));
            adapter.onBindViewHolder(holder, i);
            View item = holder.itemView;
            item.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            item.layout(0, 0, item.getMeasuredWidth(), item.getMeasuredHeight());
            items[i] = item;
            height += item.getMeasuredHeight();
        }
        // The heights add up: items of 100, 150 and 50 px give a 300 px bitmap, and an empty
        // adapter still gets 1 px because createBitmap rejects zero.
        Bitmap bitmap = Bitmap.createBitmap(width, Math.max(height, 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        for (View item : items) {
            item.draw(canvas);
            // Moving down by each item's height draws the next item below it, so in that example
            // the items start at 0, 100 and 250.
            canvas.translate(0, item.getHeight());
        }
        return bitmap;
    }
}
