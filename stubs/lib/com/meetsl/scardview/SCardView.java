package com.meetsl.scardview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for SCardView (com.meetsl:SCardView, not served): a card frame that holds its content;
 * the layout gives it its background. No shadow is drawn.
 */
public class SCardView extends FrameLayout {
    public SCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
