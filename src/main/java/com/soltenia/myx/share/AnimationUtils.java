/*
 * Scales a view from one size to another over a duration; zoomIn and zoomOut run the same code, so
 * the direction comes only from the values passed.
 */
package com.soltenia.myx.share;

import android.view.View;

/**
 * Scale animations for a pressed view.
 */
public class AnimationUtils {

    public static void zoomIn(View view, float fromX, float fromY, float toX, float toY, long duration) {
        scale(view, fromX, fromY, toX, toY, duration);
    }

    public static void zoomOut(View view, float fromX, float fromY, float toX, float toY, long duration) {
        scale(view, fromX, fromY, toX, toY, duration);
    }

    private static void scale(View view, float fromX, float fromY, float toX, float toY, long duration) {
        // The start scale is set first, so the animation begins at fromX and fromY whatever the
        // view's current scale is.
        view.setScaleX(fromX);
        view.setScaleY(fromY);
        view.animate().scaleX(toX).scaleY(toY).setDuration(duration).start();
    }
}
