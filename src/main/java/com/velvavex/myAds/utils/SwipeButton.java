/*
 * Tracks the finger's x position during a swipe and paints a three-colour gradient from the left
 * edge to that point, beneath the button's text. If the finger lifts past the configured fraction
 * of the width, the button locks into a confirmed state and calls onSwipeConfirm once. Releases
 * short of that point, and cancels, reset it. Until settings are given, and after a confirmation,
 * touches go to the normal Button handling.
 */
package com.velvavex.myAds.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;

import g.d.a.m.SwipeButtonCustomItems;

/**
 * A button that confirms an action when swiped far enough: while dragged it paints its gradient
 * up to the finger; let go past the confirm distance, it shows the confirm text and calls
 * onSwipeConfirm, else it returns to its start.
 */
public class SwipeButton extends Button {

    private SwipeButtonCustomItems swipeButtonCustomItems;
    private final Paint gradientPaint = new Paint();
    private float swipeX = 0;
    private boolean confirmed = false;

    public SwipeButton(Context context) {
        super(context);
    }

    public SwipeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The settings must not be null, because reset reads the press text from them. Calling this
     * again is the only way back from the confirmed state.
     */
    public void setSwipeButtonCustomItems(SwipeButtonCustomItems swipeButtonCustomItems) {
        this.swipeButtonCustomItems = swipeButtonCustomItems;
        reset();
    }

    private void reset() {
        swipeX = 0;
        confirmed = false;
        setText(swipeButtonCustomItems.buttonPressText);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (swipeButtonCustomItems == null || confirmed) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Clamped to 0..width, so dragging past either edge paints the full width or
                // nothing.
                swipeX = Math.max(0, Math.min(event.getX(), getWidth()));
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                // With a width of 500 and a fraction of 0.8, the finger must lift at x 400 or
                // more.
                if (event.getX() >= getWidth() * swipeButtonCustomItems.actionConfirmDistanceFraction) {
                    confirmed = true;
                    swipeX = 0;
                    setText(swipeButtonCustomItems.actionConfirmText);
                    setBackgroundColor(swipeButtonCustomItems.postConfirmationColor);
                    swipeButtonCustomItems.onSwipeConfirm();
                } else {
                    reset();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                reset();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (swipeX > 0) {
            // The middle colour is a band gradientColor2Width wide, between the other two.
            float band = Math.min(1f, swipeButtonCustomItems.gradientColor2Width / swipeX);
            // For example, a band width of 100 and a swipeX of 400 give a band of 0.25 and stops
            // at 0, 0.375, 0.625 and 1; once swipeX is 100 or less, the band is 1 and the whole
            // strip is the middle colour.
            float start = (1f - band) / 2;
            gradientPaint.setShader(new LinearGradient(0, 0, swipeX, 0,
                    new int[]{swipeButtonCustomItems.gradientColor1, swipeButtonCustomItems.gradientColor2,
                            swipeButtonCustomItems.gradientColor2, swipeButtonCustomItems.gradientColor3},
                    new float[]{0, start, start + band, 1}, Shader.TileMode.CLAMP));
            canvas.drawRect(0, 0, swipeX, getHeight(), gradientPaint);
        }
        // Called after the gradient is drawn, so the text stays on top of it.
        super.onDraw(canvas);
    }
}
