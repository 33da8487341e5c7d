/*
 * A filled black rectangle as wide as the label view minus 20 pixels, at least 20, and 4 pixels
 * tall. Its size is its thickness, from 1 to 40 pixels.
 */
package com.galmedex.label.control;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.galmedex.label.labelView.LabelView;
import com.galmedex.label.manaegr.LabelControllerFactory.LabelControllerType;

/**
 * A horizontal line; the attribute panel sets its thickness.
 */
public class LineControl extends BaseControl {
    private final Paint paint = new Paint();

    public LineControl(LabelView labelView, Context context) {
        super(labelView, context);
        paint.setColor(Color.BLACK);
        // getWidth is 0 before the view is laid out, which gives the 20-pixel floor.
        w = Math.max(labelView.getWidth() - 20, 20);
        h = 4;
    }

    @Override
    public LabelControllerType getType() {
        return LabelControllerType.LINE_TYPE;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRect(getRect(), paint);
    }

    @Override
    public int getSize() {
        return (int) h;
    }

    @Override
    public void setSize(int size) {
        // A slider at 0 still leaves a one-pixel line, so the control stays visible and can be
        // tapped.
        h = Math.max(size, 1);
    }

    @Override
    public int getMaxSize() {
        return 40;
    }
}
