/*
 * A SeekBar that adds nothing beyond the constructor layout inflation calls with XML attributes.
 */
package com.bridenia.wishes.ruyiku.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * The players' position bar.
 */
public class PlayerSeekBar extends SeekBar {

    public PlayerSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
