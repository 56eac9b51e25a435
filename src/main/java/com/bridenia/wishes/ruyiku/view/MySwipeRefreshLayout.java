/*
 * A SwipeRefreshLayout that lets mostly horizontal drags pass to its children, so horizontally
 * scrolling content inside it is not taken over by pull-to-refresh.
 */
package com.bridenia.wishes.ruyiku.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MySwipeRefreshLayout extends SwipeRefreshLayout {
    /**
     * Gesture start point, recorded on ACTION_DOWN and compared on each ACTION_MOVE.
     */
    private float mPreDownX;
    private float mPreDownY;

    public MySwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mPreDownX = ev.getX();
                mPreDownY = ev.getY();
                break;

            case MotionEvent.ACTION_MOVE:
                float x = ev.getX();
                float y = ev.getY();
                // Distances are measured from the down point, not from the last move. Example: dx
                // 30, dy 10 returns false and the child keeps the drag; dx 10, dy 10 is a tie and
                // goes to the refresh logic.
                float absX = Math.abs(x - mPreDownX);
                float absY = Math.abs(y - mPreDownY);

                // mostly horizontal drags are left to the children
                if (absY >= absX) {
                    return super.onInterceptTouchEvent(ev);
                } else {
                    return false;
                }
        }

        return super.onInterceptTouchEvent(ev);
    }
}
