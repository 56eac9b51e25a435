/*
 * Listens to touches on a separate view given to setTouchView and moves its own content with
 * scrollTo, where a negative scroll X shifts the content right. On release, a Scroller animates
 * either fully off-screen or back to zero, and computeScroll steps it each frame. The finishing
 * flag, set on release, tells computeScroll whether to call the listener when that animation ends.
 */
package com.bridenia.wishes.ruyiku.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;
import android.widget.Scroller;

/**
 * Content that follows a rightward swipe on the touch view. Released past half the width it
 * slides out and the listener is told; otherwise it slides back.
 */
public class SildingFinishLayout extends RelativeLayout implements View.OnTouchListener {
    private final Scroller scroller;
    /**
     * The distance in pixels a finger may travel before a move counts as a slide, taken from the
     * platform's standard value.
     */
    private final int touchSlop;
    private OnSildingFinishListener listener;
    private int downX;
    private boolean sliding, finishing;

    public SildingFinishLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnSildingFinishListener(OnSildingFinishListener listener) {
        this.listener = listener;
    }

    public void setTouchView(View touchView) {
        touchView.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int x = (int) event.getRawX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                sliding = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only a rightward move past the slop starts sliding. Once sliding, moving back
                // left clamps the offset at zero rather than moving the content left.
                if (x - downX > touchSlop) {
                    sliding = true;
                }
                if (sliding) {
                    // The scroll X is the negative of the finger's offset: 150px to the right
                    // gives scrollTo(-150, 0), drawing the content 150px right.
                    scrollTo(-Math.max(0, x - downX), 0);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                sliding = false;
                // With a 1080px-wide view, a release at an offset of 540 or more finishes; at 539
                // the content slides back.
                finishing = getScrollX() < 0 && -getScrollX() >= getWidth() / 2;
                // dx is the distance left to the target. At offset 600 while finishing it is -1080
                // - (-600) = -480; returning from offset 300 it is 300. The duration in ms equals
                // that distance in pixels.
                int dx = (finishing ? -getWidth() : 0) - getScrollX();
                scroller.startScroll(getScrollX(), 0, dx, 0, Math.abs(dx));
                postInvalidate();
                break;
        }
        // Returning true consumes every event on the touch view, so that view's own onTouchEvent
        // never receives them.
        return true;
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
            // The listener fires once, on the frame the scroller finishes; finishing is cleared
            // first so later frames do not repeat the call.
            if (scroller.isFinished() && finishing && listener != null) {
                finishing = false;
                listener.onSildingFinish();
            }
        }
    }

    public interface OnSildingFinishListener {
        void onSildingFinish();
    }
}
