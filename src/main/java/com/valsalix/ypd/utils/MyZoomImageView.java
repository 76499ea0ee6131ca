/*
 * Image view that passes every touch to a scale detector and a gesture detector. A pinch switches
 * the view to matrix mode on first use and scales around the fingers, keeping the total scale
 * between 1 and 4. Dragging moves the image only while it is zoomed in. A double tap returns to
 * FIT_CENTER, and a single tap posts an event on the default EventBus.
 */
package com.valsalix.ypd.utils;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import org.greenrobot.eventbus.EventBus;

/**
 * 看大图用的 ImageView：双指缩放(1-4 倍)、拖动，双击复原，单击发 MessageEventImag("1") 让看图页关闭。
 */
public class MyZoomImageView extends ImageView {
    private final Matrix matrix = new Matrix();
    /**
     * Total zoom relative to the fitted image; onScale keeps it within 1 to 4.
     */
    private float scale = 1f;
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    public MyZoomImageView(Context context) {
        super(context);
        init(context);
    }

    public MyZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Clamps the new total scale and turns it back into a step; for example, at 3x a
                // pinch factor of 2 would give 6x, so the total becomes 4 and the step is 4/3.
                float factor = Math.max(1f, Math.min(4f, scale * detector.getScaleFactor())) / scale;
                scale *= factor;
                toMatrix();
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                setImageMatrix(matrix);
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                EventBus.getDefault().post(new MessageEventImag("1"));
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                scale = 1f;
                // Leaving matrix mode means the next pinch or drag makes toMatrix copy a fresh
                // fitted matrix.
                setScaleType(ScaleType.FIT_CENTER);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (scale > 1f) {
                    toMatrix();
                    // The scroll distances point opposite to the finger's motion, so they are
                    // negated to move the image with the finger.
                    matrix.postTranslate(-distanceX, -distanceY);
                    setImageMatrix(matrix);
                }
                return true;
            }
        });
    }

    // 第一次缩放时从当前的适配显示接着变换
    private void toMatrix() {
        if (getScaleType() != ScaleType.MATRIX) {
            matrix.set(getImageMatrix());
            setScaleType(ScaleType.MATRIX);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // Always returns true so the view keeps receiving the rest of the gesture.
        return true;
    }
}
