/*
 * Wraps one RecyclerView row. getView looks each child up once and caches it by id, and the
 * setters fill text, images and click handlers through that cache. Each setter returns the holder,
 * so calls chain.
 */
package com.soltenia.myx.base.adapter;

import android.text.Html;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

/**
 * Row holder of BaseAdapter: finds views once by id and offers chained setters for them.
 */
public class BaseHolder extends RecyclerView.ViewHolder {
    int position;
    private final SparseArray<View> views = new SparseArray<>();

    public BaseHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        // The cast is unchecked: asking for the wrong view type fails with ClassCastException
        // where the result is assigned.
        return (V) view;
    }

    /** The text may carry simple HTML markup (a coloured name in a reply). */
    public BaseHolder setTextViewText(int viewId, String text) {
        TextView view = getView(viewId);
        // A null text is shown as empty.
        view.setText(text == null ? "" : Html.fromHtml(text));
        return this;
    }

    public BaseHolder setImageRes(int viewId, int drawableRes) {
        ImageView view = getView(viewId);
        view.setImageResource(drawableRes);
        return this;
    }

    public BaseHolder setImageGlide(int viewId, Object src) {
        ImageView view = getView(viewId);
        Glide.with(view).load(src).into(view);
        return this;
    }

    public BaseHolder setOnClickListener(OnItemClickListener.OnClickWithPositionListener listener, int viewId) {
        // position is copied here, so it must be set before this call; later changes to the field
        // do not reach this listener.
        OnItemClickListener click = new OnItemClickListener(position, this);
        click.setOnClickListener(listener);
        getView(viewId).setOnClickListener(click);
        return this;
    }
}
