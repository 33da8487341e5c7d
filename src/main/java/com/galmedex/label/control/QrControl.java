/*
 * Turns its text into a QR image through BitmapControl.encode and keeps that text in drafts. The
 * box starts at 120 by 120, and setContent only swaps the image, so edits never resize the box.
 * getFormat lets a subclass choose another code type through the same path.
 */
package com.galmedex.label.control;

import android.content.Context;
import android.graphics.Bitmap;

import com.galmedex.label.labelView.LabelView;
import com.galmedex.label.manaegr.LabelControllerFactory.LabelControllerType;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;

/**
 * A QR code of its content; the attribute panel edits the content and the side.
 */
public class QrControl extends BitmapControl {
    protected String content;

    public QrControl(LabelView labelView, Context context, String content) {
        super(labelView, context, null);
        // Set after super, whose null bitmap left w and h at 0.
        w = h = 120;
        setContent(content);
    }

    @Override
    public LabelControllerType getType() {
        return LabelControllerType.QR_TYPE;
    }

    protected BarcodeFormat getFormat() {
        return BarcodeFormat.QR_CODE;
    }

    @Override
    public String getContent() {
        return content;
    }

    /** Content the code cannot hold keeps the last image. */
    @Override
    public void setContent(String content) {
        this.content = content;
        Bitmap code = encode(content, getFormat());
        if (code != null) {
            bitmap = code;
        }
    }

    @Override
    public void save(JsonObject json) {
        super.save(json);
        json.addProperty("content", content);
    }

    @Override
    public void load(JsonObject json) {
        super.load(json);
        // The image comes back from the "bitmap" field read by super.load rather than from
        // encoding content again.
        content = json.get("content").getAsString();
    }
}
