/*
 * Watches the content view on each layout pass and tells a listener when the keyboard switches
 * between shown and hidden.
 */
package com.soltenia.myx.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.soltenia.myx.customview.Dip2Px;

/**
 * Tells when the soft keyboard opens or closes, from the height the window leaves visible.
 */
public class KeyBoardShowListener {
    private final Activity activity;

    public KeyBoardShowListener(Activity activity) {
        this.activity = activity;
    }

    public interface OnKeyboardVisibilityListener {
        void onVisibilityChanged(boolean visible);
    }

    public void setKeyboardListener(final OnKeyboardVisibilityListener listener, Activity activity) {
        final View root = activity.findViewById(android.R.id.content);
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private boolean wasOpened;
            private final Rect rect = new Rect();

            @Override
            public void onGlobalLayout() {
                root.getWindowVisibleDisplayFrame(rect);
                // The keyboard counts as open when the root view is taller than the visible frame
                // by more than Dip2Px.dip2px(100); for example, a 2000 px root with 1200 px
                // visible leaves 800 px, which counts as open.
                boolean isOpen = root.getRootView().getHeight() - rect.height() > Dip2Px.dip2px(100);
                // Only changes are reported, and wasOpened starts false, so nothing is reported
                // until the keyboard first opens.
                if (isOpen != wasOpened) {
                    wasOpened = isOpen;
                    listener.onVisibilityChanged(isOpen);
                }
            }
        });
    }
}
