/*
 * A TextView that adds nothing beyond the constructor layout inflation calls with XML attributes.
 */
package com.bridenia.wishes.ruyiku.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The lock screen's tip line.
 */
public class CustomTextView extends TextView {

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
