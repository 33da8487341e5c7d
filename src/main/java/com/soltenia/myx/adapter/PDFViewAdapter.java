/*
 * Pages a list of PDF page images in a ViewPager. Each page shows the bitmap, a checkbox captioned
 * with its page number and the total, and reports long presses. Check changes and long presses go
 * out with the page position through two optional listeners. The adapter never writes the check
 * state back into the list, so the listener's owner must keep each PDFData in sync. Saved state is
 * dropped, and the update hooks do nothing.
 */
package com.soltenia.myx.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.soltenia.myx.R;
import com.soltenia.myx.base.OnClickItemListener;
import com.soltenia.myx.bean.PDFData;
import com.soltenia.myx.util.GlideUtils;

import java.util.ArrayList;

public class PDFViewAdapter extends PagerAdapter {

    private ArrayList<PDFData> list;
    private Context context;
    OnClickItemListener onClickItemListener;
    OnChangeViewItem onChangeViewItem;

    /**
     * Receives the zero-based page index and the checkbox's new state.
     */
    public interface OnChangeViewItem {
        void setOnChangeData(int postion, boolean isCheck);//更改数据
    }

    public void setOnChangeViewItem(OnChangeViewItem onChangeViewItem) {
        this.onChangeViewItem = onChangeViewItem;
    }

    //长按监听
    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    public PDFViewAdapter(ArrayList<PDFData> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        // Both branches yield list.size(), so an empty list gives 0 either way.
        return list.isEmpty() ? 0 : list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.photoview_item, container, false);
        ImageView imageView = view.findViewById(R.id.pdf_img);
        CheckBox checkBox = view.findViewById(R.id.pdf_check);
        // The stored state is applied before the listener is attached, so this first setChecked
        // does not call setOnChangeData.
        checkBox.setChecked(list.get(position).isCheck());
        // The caption is one-based: position 0 of a 5-page list reads "第 1 页（共 5 页）".
        checkBox.setText("第 " + (position + 1) + " 页（共 " + list.size() + " 页）");
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (onChangeViewItem != null) {
                    // position is captured from instantiateItem, so it is the index this page was
                    // created for.
                    onChangeViewItem.setOnChangeData(position, isChecked);
                }
            }
        });
        GlideUtils.loaadBigImage(list.get(position).getBitmap(), imageView);
        container.addView(view);
        imageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onClickItemListener != null) {
                    onClickItemListener.onClickItem(v, position);
                }
                // Returning false reports the long press as not consumed.
                return false;
            }
        });
        return view;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void startUpdate(View container) {
    }

    @Override
    public void finishUpdate(View container) {
    }
}
