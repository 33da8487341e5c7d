/*
 * Reports the bar's value to one optional listener. The constructor makes the bar its own change
 * listener, and each progress change is forwarded through onSelect, whether it comes from a drag
 * or from setProgress.
 */
package com.soltenia.myx.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * A bar that picks a text size: every change of its value, dragged or set, goes to the listener.
 */
public class TextSizeProgress extends SeekBar implements SeekBar.OnSeekBarChangeListener {

    public interface OnProgressListener {
        void onSelect(int value);
    }

    private OnProgressListener listener;

    public TextSizeProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Because the bar registers itself here, a later outside call to
        // setOnSeekBarChangeListener would replace it and onSelect would stop firing.
        setOnSeekBarChangeListener(this);
    }

    public void setOnProgressListener(OnProgressListener listener) {
        this.listener = listener;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // fromUser is ignored, so changes made in code are reported too; with no listener set,
        // changes are dropped.
        if (listener != null) {
            listener.onSelect(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
