/*
 * Each picture is an inner ImageView whose place and size live only in its FrameLayout params: the
 * margins give its position and the width and height give its size. The inner views share two
 * fields of the outer layout. selected is the picture that dispatchDraw outlines. cutView is set
 * by a long press and read by replaceZoomView, so a replacement only lands after a long press made
 * while a listener was set. getMaxHeight reads the same params, so a new picture stacks below the
 * latest positions even before a layout pass.
 */
package com.soltenia.myx.zoom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * The note's page: the text field of the layout and the pictures added below it. A picture is
 * dragged with one finger and resized with two; a tap frames it as the selected one, and a long
 * press asks for it to be cut (cropped).
 */
public class ZoomViewLayout2 extends FrameLayout {
    public interface CutImageView {
        void cutOnClickView(String path);
    }

    /**
     * When null, long presses do nothing.
     */
    private CutImageView cutImageView;
    private ZoomView selected;
    /**
     * The picture whose long press last reached the listener. replaceZoomView does not clear it,
     * so later calls replace the same picture again.
     */
    private ZoomView cutView;
    private final Paint framePaint = new Paint();

    public ZoomViewLayout2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(3);
        framePaint.setColor(Color.RED);
    }

    public void setCutImageView(CutImageView cutImageView) {
        this.cutImageView = cutImageView;
    }

    /** Adds the picture below the content, scaled to the given width; isClip tells a cut one. */
    public void addZoomView(Bitmap bitmap, int width, boolean isClip, String path) {
        ZoomView view = new ZoomView(getContext(), path);
        view.setImageBitmap(bitmap);
        // Keeps the bitmap's aspect ratio at the requested width: a 400×100 bitmap at width 600
        // gets height 150, using integer division.
        LayoutParams lp = new LayoutParams(width, bitmap.getHeight() * width / bitmap.getWidth());
        // Measured before addView, so the new picture does not count itself; it starts at the
        // current bottom, against the left edge.
        lp.topMargin = getMaxHeight();
        addView(view, lp);
        // The new picture takes the frame at once, and invalidate repaints it.
        selected = view;
        invalidate();
    }

    /** Puts the cut picture in place of the one it was cut from, at the same width. */
    public void replaceZoomView(String path) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        // Does nothing when no picture has been long-pressed yet or when the file does not decode.
        if (cutView == null || bitmap == null) {
            return;
        }
        cutView.path = path;
        cutView.setImageBitmap(bitmap);
        LayoutParams lp = (LayoutParams) cutView.getLayoutParams();
        // Keeps the width and takes the height from the new aspect ratio: width 600 with a 300×200
        // cut gives 400.
        lp.height = bitmap.getHeight() * lp.width / bitmap.getWidth();
        cutView.setLayoutParams(lp);
    }

    /** Removes the selection frame, e.g. before the page is captured. */
    public void clearRect() {
        selected = null;
        invalidate();
    }

    /** The bottom of the lowest text or picture on the page. */
    public int getMaxHeight() {
        int max = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            // Pictures report their bottom from their params, which drags and pinches change
            // before any relayout; other children use their laid-out bottom.
            int bottom = child instanceof ZoomView ? lp.topMargin + lp.height : child.getBottom();
            max = Math.max(max, bottom);
        }
        return max;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The frame is painted after the children so it lies on top; it follows selected's
        // laid-out bounds.
        super.dispatchDraw(canvas);
        if (selected != null) {
            canvas.drawRect(selected.getLeft(), selected.getTop(), selected.getRight(), selected.getBottom(), framePaint);
        }
    }

    @SuppressLint("ViewConstructor")
    private class ZoomView extends ImageView {
        String path;
        private float lastX, lastY;
        private final ScaleGestureDetector scaleDetector;
        private final GestureDetector gestureDetector;

        ZoomView(Context context, String path) {
            super(context);
            this.path = path;
            setScaleType(ScaleType.FIT_XY);
            scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                @Override
                public boolean onScale(ScaleGestureDetector detector) {
                    LayoutParams lp = (LayoutParams) getLayoutParams();
                    // Width and height scale by the same factor, but each is floored at 50 px.
                    // Shrinking 200×80 by 0.5 therefore gives 100×50, and the ratio changes once a
                    // side hits the floor.
                    lp.width = Math.max(50, (int) (lp.width * detector.getScaleFactor()));
                    lp.height = Math.max(50, (int) (lp.height * detector.getScaleFactor()));
                    setLayoutParams(lp);
                    return true;
                }
            });
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public void onLongPress(MotionEvent e) {
                    if (cutImageView != null) {
                        // Recorded before the callback, so replaceZoomView knows which picture to
                        // swap.
                        cutView = ZoomView.this;
                        cutImageView.cutOnClickView(path);
                    }
                }
            });
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Both detectors see every event, so pinch and long press are tracked alongside the
            // drag handling below.
            scaleDetector.onTouchEvent(event);
            gestureDetector.onTouchEvent(event);
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // Any first touch selects this picture; the outer layout is invalidated
                    // because it draws the frame.
                    selected = this;
                    ZoomViewLayout2.this.invalidate();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Moves only with one finger and no pinch running, so a pinch does not also
                    // drag the picture.
                    if (event.getPointerCount() == 1 && !scaleDetector.isInProgress()) {
                        LayoutParams lp = (LayoutParams) getLayoutParams();
                        // Raw screen coordinates are used because the view moves under the finger,
                        // which would shift view-local ones. A finger going from raw x 100 to 130
                        // adds 30 to leftMargin.
                        lp.leftMargin += (int) (event.getRawX() - lastX);
                        lp.topMargin += (int) (event.getRawY() - lastY);
                        setLayoutParams(lp);
                    }
                    break;
            }
            // Updated after every event, down included, so each move's delta is measured from the
            // previous event.
            lastX = event.getRawX();
            lastY = event.getRawY();
            // Consuming every event keeps the following moves and the up coming to this view.
            return true;
        }
    }
}
