/*
 * Draws one line of text with a black 32 px anti-aliased paint and sizes its box from that paint.
 * measure sets w from the width of getShowText and h from the font spacing. It runs whenever the
 * text or the text size changes, so a subclass that overrides getShowText gets a matching box.
 */
package com.galmedex.label.control;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.galmedex.label.labelView.LabelView;
import com.galmedex.label.manaegr.LabelControllerFactory.LabelControllerType;
import com.google.gson.JsonObject;

/**
 * A line of text; the attribute panel edits the text and its size. The box follows the text.
 */
public class TextControl extends BaseControl {
    protected String content;
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TextControl(LabelView labelView, Context context, String content) {
        super(labelView, context);
        paint.setColor(Color.BLACK);
        paint.setTextSize(32);
        this.content = content;
        measure();
    }

    @Override
    public LabelControllerType getType() {
        return LabelControllerType.TEXT_TYPE;
    }

    /** What is drawn: the text itself. */
    protected String getShowText() {
        return content;
    }

    protected void measure() {
        w = paint.measureText(getShowText());
        // Font spacing is the paint's recommended line height, a little taller than the glyphs
        // themselves.
        h = paint.getFontSpacing();
    }

    @Override
    public void draw(Canvas canvas) {
        // drawText takes a baseline; ascent is negative, so y - ascent moves the baseline down and
        // the top of the text lands at the box's y.
        canvas.drawText(getShowText(), x, y - paint.ascent(), paint);
    }

    @Override
    public String getContent() {
        return content;
    }

    @Override
    public void setContent(String content) {
        this.content = content;
        measure();
    }

    @Override
    public int getSize() {
        return (int) paint.getTextSize();
    }

    @Override
    public void setSize(int size) {
        // A slider at 0 becomes text size 1.
        paint.setTextSize(Math.max(size, 1));
        measure();
    }

    @Override
    public int getMaxSize() {
        return 200;
    }

    @Override
    public void save(JsonObject json) {
        super.save(json);
        json.addProperty("content", content);
        json.addProperty("size", paint.getTextSize());
    }

    @Override
    public void load(JsonObject json) {
        super.load(json);
        content = json.get("content").getAsString();
        // setSize measures again, so the saved w and h are replaced by the text's own size.
        setSize(json.get("size").getAsInt());
    }
}
