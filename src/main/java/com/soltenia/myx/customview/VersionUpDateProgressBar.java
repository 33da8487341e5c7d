/*
 * Draws a circular progress indicator. setProgress clamps the value to 0..100 and requests a
 * redraw, and onDraw paints a full background ring, then a foreground arc for the current share,
 * then the percentage text centred in the view. Both paints are set up once in the constructor,
 * with sizes scaled by screen density.
 */
package com.soltenia.myx.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.soltenia.myx.R;

/**
 * The update download's round progress bar: a ring that fills with the share downloaded and the
 * percentage in its middle.
 */
public class VersionUpDateProgressBar extends View {
    private final Paint ring = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;

    public VersionUpDateProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        ring.setStyle(Paint.Style.STROKE);
        // A 6 dp stroke converted to pixels; at a density of 3 this is 18 px.
        ring.setStrokeWidth(getResources().getDisplayMetrics().density * 6);
        text.setTextAlign(Paint.Align.CENTER);
        text.setTextSize(getResources().getDisplayMetrics().density * 18);
        text.setColor(ContextCompat.getColor(context, R.color.mainColor));
    }

    public void setProgress(int progress) {
        // Clamped so the sweep never goes negative or past a full circle: 150 becomes 100, and -5
        // becomes 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The oval is inset by the whole stroke width because a stroke is centred on its path;
        // without the inset, half of it would be clipped at the view's edges.
        float inset = ring.getStrokeWidth();
        oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        ring.setColor(ContextCompat.getColor(getContext(), R.color.mainNormalColor));
        canvas.drawArc(oval, 0, 360, false, ring);
        ring.setColor(ContextCompat.getColor(getContext(), R.color.mainColor));
        // The arc starts at -90 degrees, the top, and sweeps clockwise; progress 25 gives 360 * 25
        // / 100 = 90 degrees, ending at the right side.
        canvas.drawArc(oval, -90, 360f * progress / 100, false, ring);
        // ascent is negative, so subtracting half of descent plus ascent moves the baseline down
        // until the text's body sits on the vertical centre.
        canvas.drawText(progress + "%", getWidth() / 2f, getHeight() / 2f - (text.descent() + text.ascent()) / 2, text);
    }
}
