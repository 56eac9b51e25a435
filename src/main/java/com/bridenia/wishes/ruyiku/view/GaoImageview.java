/*
 * Sizes an ImageView to the full width it is offered and a height that keeps the drawable's aspect
 * ratio, so the whole image shows without cropping; with no drawable it measures like a plain
 * ImageView.
 */
package com.bridenia.wishes.ruyiku.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class GaoImageview extends ImageView {
    public GaoImageview(Context context) {
        super(context);
    }

    public GaoImageview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable drawable = this.getDrawable();
        if (drawable != null) {
            int width = View.MeasureSpec.getSize(widthMeasureSpec);
            // The height scales by intrinsic height over intrinsic width and rounds up: width 1080
            // with a 400x300 drawable gives 1080*300/400 = 810.
            int height = (int) Math.ceil((float) width * (float) drawable.getIntrinsicHeight() / (float) drawable.getIntrinsicWidth());
            this.setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
