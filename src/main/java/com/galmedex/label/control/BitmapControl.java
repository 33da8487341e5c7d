/*
 * Draws a bitmap stretched into its control box and stores it in drafts as Base64 PNG. setBitmap
 * takes the box size from the image, and setSize changes the width while scaling the height by the
 * same ratio. encode builds code images with one pixel per module for subclasses that turn text
 * into codes. save and load extend BaseControl's with the image under "bitmap".
 */
package com.galmedex.label.control;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.Base64;

import com.galmedex.label.labelView.LabelView;
import com.galmedex.label.manaegr.LabelControllerFactory.LabelControllerType;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.io.ByteArrayOutputStream;
import java.util.Collections;

/**
 * An image stretched over its box; the attribute panel sets its width, the height follows the
 * image's proportions.
 */
public class BitmapControl extends BaseControl {
    protected Bitmap bitmap;
    private final Paint paint = new Paint();

    public BitmapControl(LabelView labelView, Context context, Bitmap bitmap) {
        super(labelView, context);
        setBitmap(bitmap);
    }

    /**
     * A null bitmap leaves w and h as they were, so a subclass can set its own box before any
     * image exists.
     */
    protected void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        if (bitmap != null) {
            w = bitmap.getWidth();
            h = bitmap.getHeight();
        }
    }

    @Override
    public LabelControllerType getType() {
        return LabelControllerType.IMAGE_TYPE;
    }

    @Override
    public void draw(Canvas canvas) {
        if (bitmap != null) {
            // A null source rect takes the whole bitmap, and drawing into getRect stretches it to
            // the box, so a small code image is scaled up.
            canvas.drawBitmap(bitmap, null, getRect(), paint);
        }
    }

    @Override
    public void setSize(int size) {
        if (w > 0) {
            // Keeps the proportions: w 200, h 100 and size 300 give h = 100 * 300 / 200 = 150.
            // With w at 0 the height is left as it is, avoiding a division by zero.
            h = h * size / w;
        }
        w = size;
    }

    /** Draws a code as black modules on white, one pixel each; the box scales it up. */
    protected static Bitmap encode(String content, BarcodeFormat format) {
        try {
            // Width 0 and height 1 ask the writer for the format's own minimum size, and margin 0
            // drops the quiet zone, so each matrix cell becomes one pixel.
            BitMatrix matrix = new MultiFormatWriter().encode(content, format, 0, 1,
                    Collections.singletonMap(EncodeHintType.MARGIN, 0));
            Bitmap bitmap = Bitmap.createBitmap(matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888);
            for (int i = 0; i < matrix.getWidth(); i++) {
                for (int j = 0; j < matrix.getHeight(); j++) {
                    bitmap.setPixel(i, j, matrix.get(i, j) ? Color.BLACK : Color.WHITE);
                }
            }
            return bitmap;
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
    }

    @Override
    public void save(JsonObject json) {
        super.save(json);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // This needs a non-null bitmap; the quality value has no effect on PNG, which is lossless.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        json.addProperty("bitmap", Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP));
    }

    @Override
    public void load(JsonObject json) {
        byte[] png = Base64.decode(json.get("bitmap").getAsString(), Base64.NO_WRAP);
        // Assigned directly rather than through setBitmap, so the box comes only from the saved
        // values that super.load reads.
        bitmap = BitmapFactory.decodeByteArray(png, 0, png.length);
        super.load(json);
    }
}
