/*
 * Builds the whole bar in code inside a RelativeLayout. The constructor creates all three child
 * views, and setters change them later. One optional listener receives clicks from both side
 * buttons and can be set at any time, because each click reads the field when it happens. All
 * sizes are multiples of a one-dp pixel unit, so the bar scales with screen density.
 */
package com.bridenia.wishes.ruyiku.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Title bar built in code: a back button on the left, a centred title and a text button on the
 * right (hidden until setRightText). Without a listener the back button finishes the activity.
 */
public class TopBar extends RelativeLayout {

    public interface ITopBarClickListener {
        void leftClick();

        void rightClick();
    }

    private TextView centerText;
    private TextView rightText;
    private ITopBarClickListener listener;

    public TopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Pixels in one dp, truncated to an int. At a density of 2.75 this gives 2, so every dp
        // size below is a multiple of that rounded value.
        int dp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
        setMinimumHeight(48 * dp);

        ImageView left = new ImageView(context);
        left.setImageResource(android.support.v7.appcompat.R.drawable.abc_ic_ab_back_material);
        left.setColorFilter(Color.parseColor("#333333"));
        left.setPadding(12 * dp, 12 * dp, 12 * dp, 12 * dp);
        // A 48dp square with 12dp padding on each side leaves a 24dp area for the arrow icon.
        LayoutParams leftParams = new LayoutParams(48 * dp, 48 * dp);
        leftParams.addRule(ALIGN_PARENT_LEFT);
        leftParams.addRule(CENTER_VERTICAL);
        addView(left, leftParams);
        // The listener is read at click time, so one set after construction still replaces the
        // default finish.
        left.setOnClickListener(v -> {
            if (listener != null) {
                listener.leftClick();
            } else if (getContext() instanceof Activity) {
                ((Activity) getContext()).finish();
            }
        });

        centerText = new TextView(context);
        centerText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        centerText.setTextColor(Color.parseColor("#333333"));
        centerText.setSingleLine(true);
        centerText.setGravity(Gravity.CENTER);
        LayoutParams centerParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        centerParams.addRule(CENTER_IN_PARENT);
        // The 56dp side margins keep the centred title clear of the 48dp back button on the left.
        centerParams.leftMargin = centerParams.rightMargin = 56 * dp;
        addView(centerText, centerParams);

        rightText = new TextView(context);
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        rightText.setPadding(12 * dp, 0, 12 * dp, 0);
        // GONE rather than INVISIBLE, so the hidden button takes no space until setRightText shows
        // it.
        rightText.setVisibility(GONE);
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        rightParams.addRule(CENTER_VERTICAL);
        addView(rightText, rightParams);
        // Unlike the back button, the right button does nothing when no listener is set.
        rightText.setOnClickListener(v -> {
            if (listener != null) {
                listener.rightClick();
            }
        });
    }

    public void setCenterText(String text) {
        centerText.setText(text);
    }

    /**
     * Shows the right button with text in color, e.g. "#333333".
     */
    public void setRightText(String text, String color) {
        // color must be a string Color.parseColor accepts. An unknown value throws
        // IllegalArgumentException before the button is shown.
        rightText.setText(text);
        rightText.setTextColor(Color.parseColor(color));
        rightText.setVisibility(VISIBLE);
    }

    /**
     * Passing null restores the back button's default of finishing the activity and leaves the
     * right button inert.
     */
    public void setTopBarClickListener(ITopBarClickListener listener) {
        this.listener = listener;
    }
}
