/*
 * Overrides only onTouchEvent. While the scroll position sits at either end, each move shifts the
 * single child's layout by half the finger's movement. The child's original bounds are saved in
 * normal the first time. On release or cancel, a 200ms translate animation runs while the layout
 * is restored at once, and normal is emptied so the next overscroll saves fresh bounds. The
 * ScrollView's own scrolling still receives every event.
 */
package com.bridenia.wishes.ruyiku.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

/**
 * ScrollView whose content follows the finger by half the distance past the top or bottom, and
 * springs back on release.
 */
public class BounceScrollView extends ScrollView {
    private final Rect normal = new Rect();
    private float lastY;
    private boolean dragging;

    public BounceScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View inner = getChildAt(0);
        if (inner != null) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    float y = ev.getY();
                    // The first move of a gesture has no earlier point, so it shifts nothing.
                    // Later moves use the distance since the previous move: a finger moving 20px
                    // down gives dy = -20, and the child moves 10px down.
                    int dy = dragging ? (int) (lastY - y) : 0;
                    lastY = y;
                    dragging = true;
                    int scrollY = getScrollY();
                    // A scrollY of 0 is the top end; reaching the child's height minus the view's
                    // height is the bottom end.
                    if (scrollY == 0 || scrollY >= inner.getMeasuredHeight() - getHeight()) {
                        // Bounds are saved only once per overscroll, so they always hold the
                        // resting position, not a shifted one.
                        if (normal.isEmpty()) {
                            normal.set(inner.getLeft(), inner.getTop(), inner.getRight(), inner.getBottom());
                        }
                        inner.layout(inner.getLeft(), inner.getTop() - dy / 2, inner.getRight(), inner.getBottom() - dy / 2);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    dragging = false;
                    if (!normal.isEmpty()) {
                        // The animation starts at the current offset from the saved top and ends
                        // at zero. The content appears to slide back while its layout already sits
                        // in the original place.
                        TranslateAnimation animation = new TranslateAnimation(0, 0, inner.getTop() - normal.top, 0);
                        animation.setDuration(200);
                        inner.startAnimation(animation);
                        inner.layout(normal.left, normal.top, normal.right, normal.bottom);
                        normal.setEmpty();
                    }
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }
}
