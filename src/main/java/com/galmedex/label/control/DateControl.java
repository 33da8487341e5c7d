package com.galmedex.label.control;

import android.content.Context;

import com.galmedex.label.labelView.LabelView;
import com.galmedex.label.manaegr.LabelControllerFactory.LabelControllerType;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Today's date; the attribute panel edits its pattern (SimpleDateFormat), drawn as is when it is
 * not a valid pattern.
 */
public class DateControl extends TextControl {
    public DateControl(LabelView labelView, Context context) {
        super(labelView, context, "yyyy-MM-dd");
    }

    @Override
    public LabelControllerType getType() {
        return LabelControllerType.DATE_TYPE;
    }

    @Override
    protected String getShowText() {
        try {
            return new SimpleDateFormat(content, Locale.getDefault()).format(new Date());
        } catch (IllegalArgumentException e) {
            return content;
        }
    }
}
