package com.galmedex.label.control;

import android.content.Context;

import com.galmedex.label.labelView.LabelView;
import com.galmedex.label.manaegr.LabelControllerFactory.LabelControllerType;
import com.google.zxing.BarcodeFormat;

/**
 * A Code 128 barcode of its content; the attribute panel edits the content and the width.
 */
public class QcControl extends QrControl {
    public QcControl(LabelView labelView, Context context, String content) {
        super(labelView, context, content);
        // As wide as the label, so each module keeps enough dots on paper to be read.
        w = getMaxSize();
        h = 80;
    }

    @Override
    public LabelControllerType getType() {
        return LabelControllerType.BAR_TYPE;
    }

    @Override
    protected BarcodeFormat getFormat() {
        return BarcodeFormat.CODE_128;
    }
}
