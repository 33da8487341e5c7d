/*
 * Click listener that stores a row's position and holder when it is built and passes both, with
 * the clicked view, to an OnClickWithPositionListener; clicks do nothing until one is set.
 */
package com.soltenia.myx.base.adapter;

import android.view.View;

public class OnItemClickListener implements View.OnClickListener{
    private int mPosition;//位置
    //持有者
    private Object mHolder;
    private OnClickWithPositionListener mOnClickListener;

    public OnItemClickListener(int position,Object holder)
    {
        mPosition=position;
        mHolder=holder;
    }

    @Override
    public void onClick(View v) {
        if (mOnClickListener!=null)
        {
            // The position is the value captured at construction, not read again at click time.
            mOnClickListener.onClick(v,mPosition,mHolder);
        }
    }
    //添加监听方法到外面去
    public void setOnClickListener(OnClickWithPositionListener mOnClickListener)
    {
        this.mOnClickListener=mOnClickListener;
    }
    public interface OnClickWithPositionListener<T>
    {
        void onClick(View v,int position,T holder);
    }
}
