/*
 * Builds a two-row bar at the bottom and a hidden alert in the middle, then follows the player
 * states its VideoView passes on. Each state sets the play button's label and restarts a progress
 * loop on the main thread that keeps going only while playing; PLAYING hides the alert and ERROR
 * shows it. The play button toggles the parent VideoView, the other buttons broadcast the action
 * in their tag, and releasing the seek bar turns its 0-100 value into a position within the
 * duration.
 */
package org.zendevex.artplayer.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import org.zendevex.artplayer.MediaPlayerManager;
import org.zendevex.artplayer.VideoView;

import java.util.Locale;

/**
 * The controls a VideoView shows over its picture. Play/pause and the seek bar drive the player;
 * the other buttons send the broadcast named by their action for the screen to handle (switch,
 * share and exit send the same actions as the live player's CostomeMediaController). While
 * playing, progress goes out every 500 ms as JINGDU with "progress" (0-100) and "position" and
 * "duration" (ms, as strings).
 */
public class ControlPanel extends FrameLayout implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    public static final String XIAZAI = "org.zendevex.artplayer.XIAZAI";
    public static final String QIEHUAN = "QIEHUAN";
    public static final String TOUPING = "org.zendevex.artplayer.TOUPING";
    public static final String FENXIANG = "FENGXIANG";
    public static final String TUICHU = "TUICHU";
    public static final String SHANG = "org.zendevex.artplayer.SHANG";
    public static final String XIA = "org.zendevex.artplayer.XIA";
    public static final String JINGDU = "org.zendevex.artplayer.JINGDU";
    /** "live" while a live stream plays, null for on-demand. */
    public static String PLAYTYPE;
    /** Set while a downloaded file plays: there is nothing to download. */
    public static boolean isbendi;

    /**
     * Bound to the main looper, so progressTask runs on the UI thread, where it sets the views,
     * whatever thread posts it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final TextView btnPlay, btnShang, btnXiazai, tv_qiehuan, tvPosition, tvDuration, tvAlert;
    private final SeekBar seekBar;

    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            MediaPlayerManager manager = MediaPlayerManager.instance();
            long position = manager.getCurrentPositionWhenPlaying();
            long duration = manager.getDuration();
            // Percent of the duration, guarded against zero: 30000 ms of 120000 ms gives 30000 *
            // 100 / 120000 = 25, and with nothing prepared both values are 0, so progress is 0.
            int progress = duration > 0 ? (int) (position * 100 / duration) : 0;
            // While the user holds the bar its value is left alone, so the spot they drag to is
            // still there when onStopTrackingTouch reads it.
            if (!seekBar.isPressed()) seekBar.setProgress(progress);
            tvPosition.setText(time(position));
            tvDuration.setText(time(duration));
            getContext().sendBroadcast(new Intent(JINGDU).putExtra("progress", progress)
                    .putExtra("position", String.valueOf(position)).putExtra("duration", String.valueOf(duration)));
            // After a pause, completion or error, the last run leaves the final numbers on screen
            // and the chain ends until onStateChanged starts it again.
            if (manager.isPlaying()) handler.postDelayed(this, 500);
        }
    };

    public ControlPanel(Context context) {
        super(context);
        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.VERTICAL);
        bar.setBackgroundColor(0x80000000);
        LinearLayout row1 = new LinearLayout(context), row2 = new LinearLayout(context);
        row1.setGravity(Gravity.CENTER_VERTICAL);
        bar.addView(row1);
        bar.addView(row2);
        btnShang = button(row1, "Prev", SHANG);
        // Play gets a null tag, but onClick checks for btnPlay first, so that null never becomes a
        // broadcast.
        btnPlay = button(row1, "Play", null);
        button(row1, "Next", XIA);
        tvPosition = text(row1);
        seekBar = new SeekBar(context);
        // A 0-100 range makes the bar's value a percent, the unit both progressTask and
        // onStopTrackingTouch use.
        seekBar.setMax(100);
        seekBar.setOnSeekBarChangeListener(this);
        row1.addView(seekBar, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        tvDuration = text(row1);
        tv_qiehuan = button(row2, "", QIEHUAN);
        btnXiazai = button(row2, "Download", XIAZAI);
        button(row2, "Cast", TOUPING);
        button(row2, "Share", FENXIANG);
        button(row2, "Exit", TUICHU);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        tvAlert = new TextView(context);
        tvAlert.setTextColor(Color.WHITE);
        tvAlert.setVisibility(GONE);
        tvAlert.setOnClickListener(v -> v.setVisibility(GONE));
        addView(tvAlert, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // isbendi is read only here, so it must be set before the panel is built; changing it
        // later leaves existing panels as they are.
        if (isbendi) btnXiazai.setVisibility(GONE);
    }

    private TextView button(LinearLayout row, String label, String action) {
        Button button = new Button(getContext());
        button.setText(label);
        button.setTag(action);
        button.setOnClickListener(this);
        row.addView(button);
        return button;
    }

    private TextView text(LinearLayout row) {
        TextView textView = new TextView(getContext());
        textView.setTextColor(Color.WHITE);
        textView.setText(time(0));
        row.addView(textView);
        return textView;
    }

    private static String time(long ms) {
        long s = ms / 1000;
        // Hours show only from one hour up: 3725000 ms is 3725 s and gives 1:02:05, while 65000 ms
        // gives 01:05.
        return s >= 3600 ? String.format(Locale.US, "%d:%02d:%02d", s / 3600, s / 60 % 60, s % 60)
                : String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }

    public TextView getTv_qiehuan() {
        return tv_qiehuan;
    }

    /** Called by the VideoView on every player state change. */
    public void onStateChanged(MediaPlayerManager.PlayerState state) {
        btnPlay.setText(state == MediaPlayerManager.PlayerState.PLAYING ? "Pause" : "Play");
        if (state == MediaPlayerManager.PlayerState.PLAYING) tvAlert.setVisibility(GONE);
        if (state == MediaPlayerManager.PlayerState.ERROR) showErrAlert();
        // Dropping any pending run before posting keeps a single loop alive however many state
        // changes arrive, and the new state's numbers show at once.
        handler.removeCallbacks(progressTask);
        handler.post(progressTask);
    }

    /** Live streams can't be stepped back, seeked or downloaded. */
    public void sethide() {
        btnShang.setVisibility(GONE);
        btnXiazai.setVisibility(GONE);
        seekBar.setVisibility(GONE);
        tvPosition.setVisibility(GONE);
        tvDuration.setVisibility(GONE);
    }

    public void showErrAlert() {
        showAlert("Cannot play this item");
    }

    public void showWifiAlert() {
        showAlert("Not on Wi-Fi: playing over mobile data");
    }

    private void showAlert(String text) {
        tvAlert.setText(text);
        tvAlert.setVisibility(VISIBLE);
    }

    @Override
    public void onClick(View v) {
        if (v == btnPlay) {
            // The panel must sit directly in a VideoView, as setControlPanel puts it; any other
            // parent makes this cast throw.
            VideoView videoView = (VideoView) getParent();
            // Pause only when this view owns the player and it is playing; otherwise start, which
            // resumes this view's item or opens it.
            if (videoView.isCurrentPlaying() && MediaPlayerManager.instance().isPlaying()) videoView.pause();
            else videoView.start();
        } else {
            getContext().sendBroadcast(new Intent((String) v.getTag()));
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // A panel whose view doesn't own the player seeks nothing. Otherwise the percent becomes
        // milliseconds: 40 of a 120000 ms duration seeks to 40 * 120000 / 100 = 48000.
        if (((VideoView) getParent()).isCurrentPlaying()) {
            MediaPlayerManager manager = MediaPlayerManager.instance();
            manager.seekTo(seekBar.getProgress() * manager.getDuration() / 100);
        }
    }
}
