package com.galmedex.label.control;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;

import com.galmedex.label.fragment.BaseFragment;
import com.galmedex.label.labelView.LabelView;
import com.galmedex.label.manaegr.LabelControllerFactory.LabelControllerType;
import com.google.gson.JsonObject;

/**
 * One item on the label canvas: a box (x, y, w, h in canvas pixels) that draws itself, and the
 * attribute fragment that edits what it shows (its content and its size, where it has them).
 */
public abstract class BaseControl {
    protected final LabelView labelView;
    protected final Context context;
    protected float x, y, w, h;
    private BaseFragment fragment;

    public BaseControl(LabelView labelView, Context context) {
        this.labelView = labelView;
        this.context = context;
    }

    public abstract LabelControllerType getType();

    public abstract void draw(Canvas canvas);

    public BaseFragment getFragment() {
        if (fragment == null) {
            fragment = new BaseFragment();
            fragment.setControl(this);
        }
        return fragment;
    }

    public LabelView getLabelView() {
        return labelView;
    }

    public float getW() {
        return w;
    }

    public void setW(float w) {
        this.w = w;
    }

    public float getH() {
        return h;
    }

    public void setH(float h) {
        this.h = h;
    }

    public RectF getRect() {
        return new RectF(x, y, x + w, y + h);
    }

    public void center() {
        x = (labelView.getWidth() - w) / 2;
        y = (labelView.getHeight() - h) / 2;
        labelView.invalidate();
    }

    public void moveBy(float dx, float dy) {
        x += dx;
        y += dy;
    }

    /** The text the attribute panel edits, or null when the control has none. */
    public String getContent() {
        return null;
    }

    public void setContent(String content) {
    }

    /** The size the attribute panel's slider sets (0 to getMaxSize). */
    public int getSize() {
        return (int) w;
    }

    public void setSize(int size) {
        w = size;
    }

    public int getMaxSize() {
        return Math.max(labelView.getWidth(), 1);
    }

    /** Writes the control into a draft; load reads it back. */
    public void save(JsonObject json) {
        json.addProperty("type", getType().name());
        json.addProperty("x", x);
        json.addProperty("y", y);
        json.addProperty("w", w);
        json.addProperty("h", h);
    }

    public void load(JsonObject json) {
        x = json.get("x").getAsFloat();
        y = json.get("y").getAsFloat();
        w = json.get("w").getAsFloat();
        h = json.get("h").getAsFloat();
    }
}
