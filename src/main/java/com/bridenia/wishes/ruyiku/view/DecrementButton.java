package com.bridenia.wishes.ruyiku.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * Button that counts down (e.g. before a new SMS code may be asked for) and is disabled meanwhile.
 */
public class DecrementButton extends Button {
    private Runnable tick;
    private String endText;

    public DecrementButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows prefix + n + suffix for n = count down to 1, one step every interval ms, then endText.
     */
    public void startDecrement(long count, long interval, String endText, String prefix, String suffix) {
        stopDecrement();
        this.endText = endText;
        setEnabled(false);
        tick = new Runnable() {
            long left = count;

            @Override
            public void run() {
                if (left <= 0) {
                    stopDecrement();
                    return;
                }
                setText((prefix == null ? "" : prefix) + left + (suffix == null ? "" : suffix));
                left--;
                postDelayed(this, interval);
            }
        };
        tick.run();
    }

    public void stopDecrement() {
        if (tick != null) {
            removeCallbacks(tick);
            tick = null;
            setText(endText);
            setEnabled(true);
        }
    }
}
