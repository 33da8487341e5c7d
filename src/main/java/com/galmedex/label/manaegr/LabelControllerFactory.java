/*
 * Builds a new label control for a chosen tool. Each call switches on the tool type and constructs
 * the matching control on the given LabelView. Text, QR and bar controls start from a default
 * string in the app's resources, and the image control starts from a bitmap the caller passes in.
 */
package com.galmedex.label.manaegr;

import android.content.Context;
import android.graphics.Bitmap;

import com.galmedex.label.R;
import com.galmedex.label.control.BaseControl;
import com.galmedex.label.control.BitmapControl;
import com.galmedex.label.control.DateControl;
import com.galmedex.label.control.LineControl;
import com.galmedex.label.control.QcControl;
import com.galmedex.label.control.QrControl;
import com.galmedex.label.control.TextControl;
import com.galmedex.label.labelView.LabelView;

/**
 * Makes the control of each tool, with its starting content.
 */
public class LabelControllerFactory {
    /**
     * DATE_TYPE has no case of its own below; it reaches the date control through the default
     * branch.
     */
    public enum LabelControllerType {
        TEXT_TYPE, IMAGE_TYPE, QR_TYPE, BAR_TYPE, LINE_TYPE, DATE_TYPE
    }

    public static BaseControl getBaseController(LabelControllerType type, LabelView labelView, Context context) {
        // Passes no bitmap, so an IMAGE_TYPE control built through this overload gets null.
        return getBaseController(type, labelView, context, null);
    }

    public static BaseControl getBaseController(LabelControllerType type, LabelView labelView, Context context, Bitmap bitmap) {
        // A null type throws NullPointerException here, and the bitmap is used only for
        // IMAGE_TYPE.
        switch (type) {
            case TEXT_TYPE:
                return new TextControl(labelView, context, context.getString(R.string.label_default_text));
            case IMAGE_TYPE:
                return new BitmapControl(labelView, context, bitmap);
            case QR_TYPE:
                return new QrControl(labelView, context, context.getString(R.string.label_default_code));
            case BAR_TYPE:
                // Bar codes start from the same default string as QR codes.
                return new QcControl(labelView, context, context.getString(R.string.label_default_code));
            case LINE_TYPE:
                return new LineControl(labelView, context);
            default:
                return new DateControl(labelView, context);
        }
    }
}
