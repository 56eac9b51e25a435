/*
 * A blank view whose measured height is the system status bar height, read once when the view is
 * constructed, so it reserves that much vertical space wherever it is placed in a layout.
 */
package com.bridenia.wishes.ruyiku.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.bridenia.wishes.ruyiku.base.RuYiApplication;

public class TopPaddingView extends View {
    private int mHeight;

    public TopPaddingView(Context context) {
        super(context);
        initHeight();
    }

    public TopPaddingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHeight();
    }

    public TopPaddingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initHeight();
    }

    private void initHeight() {
        // Every constructor calls this once, so onMeasure only reads the stored value and does not
        // repeat the resource lookup.
        mHeight = getStatusBarHeight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // super.onMeasure runs first and its height is then replaced, so layout attributes cannot
        // move the height away from mHeight.
        setMeasuredDimension(widthMeasureSpec, mHeight);
    }


    /**
     * 通过系统资源 status_bar_height 获取状态栏高度，获取失败时返回 0
     */
    public  int getStatusBarHeight() {
        int statusBarHeight = 0;
        try {
            // The lookup goes through the application's resources rather than this view's context.
            // getIdentifier returns 0 when the name is not found, which skips the read and keeps
            // the 0 start value.
            int resourceId = RuYiApplication.instance.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                statusBarHeight = RuYiApplication.instance.getResources().getDimensionPixelSize(resourceId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusBarHeight;  
    }

}
