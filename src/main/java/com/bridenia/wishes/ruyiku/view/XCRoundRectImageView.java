/*
 * The circle is rebuilt on every onDraw from the measured size with a radius of half the height,
 * and the ring is drawn only while isdrawLine is true, which starts as false.
 */
package com.bridenia.wishes.ruyiku.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

//按圆形裁剪的图片控件，可选描边
public class XCRoundRectImageView extends ImageView {
    private boolean isdrawLine;

    public boolean isIsdrawLine() {
        return isdrawLine;
    }

    /**
     * Does not call invalidate, so a change appears only on the next redraw.
     */
    public void setIsdrawLine(boolean isdrawLine) {
        this.isdrawLine = isdrawLine;
    }

    public XCRoundRectImageView(Context context) {
        this(context,null);
    }

    public XCRoundRectImageView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public XCRoundRectImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        Path path = new Path();
        int w = this.getMeasuredWidth();
        int h = this.getMeasuredHeight();
        /***
         * canvas的裁切方法
         * 静止坐标系，移动画布，所谓的裁切，就是留下被规定的形状区域，其他的区域裁切为透明
         */
        path.addCircle(w / 2, h / 2,  h / 2, Path.Direction.CW);
        // The radius is h/2 with integer division. A 200x100 view gets a circle centred at (100,
        // 50) with radius 50, and both sides beyond the circle are clipped away; a 101-pixel
        // height still gives radius 50.
        canvas.clipPath(path);
        // The clip has to come before super.onDraw so that the image itself is drawn only inside
        // the circle.
        super.onDraw(canvas);
        if (isdrawLine){
            // The clip is still active here, so of the 3-pixel stroke centred on the circle only
            // the inner half stays visible.
            Paint paint = new Paint();
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(3);
            paint.setColor(Color.parseColor("#ffdbdbdb"));
            canvas.drawPath(path, paint);
        }
    }
}
