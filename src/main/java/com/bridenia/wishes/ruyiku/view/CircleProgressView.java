/*
 * Draws a light grey full ring, then an arc over it in the app's main colour whose sweep comes
 * from current. setCurrent stores the value and requests a redraw.
 */
package com.bridenia.wishes.ruyiku.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.bridenia.wishes.R;

/**
 * A ring with an arc from the top, clockwise, for a progress of 0 to 100.
 */
public class CircleProgressView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final int mainColor;
    private int current;

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        // A 2dp stroke, converted to pixels with the display density.
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        mainColor = ContextCompat.getColor(context, R.color.C_App_Main);
    }

    public void setCurrent(int current) {
        this.current = current;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The oval is inset by half the stroke, so the stroke, centred on the path, stays inside
        // the view's bounds.
        float half = paint.getStrokeWidth() / 2;
        oval.set(half, half, getWidth() - half, getHeight() - half);
        paint.setColor(Color.LTGRAY);
        canvas.drawOval(oval, paint);
        paint.setColor(mainColor);
        // current is clamped to 0..100 and mapped to degrees from the top (-90): 25 sweeps 90
        // degrees, and 150 draws the full ring.
        canvas.drawArc(oval, -90, 360f * Math.max(0, Math.min(current, 100)) / 100, false, paint);
    }
}
