/*
 * Builds a playback control bar for a PLVideoView and wires it to the player, the hosting activity
 * and the system audio stream. The caller creates it, chains the setters, then calls build, which
 * attaches the bar to the player's parent, hidden, and installs every listener. Taps on the video
 * or the placeholder image show or hide the bar. A Handler then refreshes the seek bar and the
 * time labels while the bar is shown, and hides it after 4 seconds without a tap. Clicks on the
 * title buttons do not act directly; they send broadcasts with the QIEHUAN, FENXIANG or TUICHU
 * action for the activity to handle.
 */
package com.bridenia.wishes.ruyiku.videocontroll;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bridenia.wishes.R;
import com.bridenia.wishes.ruyiku.utils.GlideUitl;
import com.pili.pldroid.player.widget.PLVideoView;

import java.util.Locale;

public class CostomeMediaController {
    private final Activity activity;
    private View controllerView;
    private SeekBar seekBar;
    private ImageView stopPlay;
    private ImageView voiceSwitch;
    private PLVideoView player;
    private RelativeLayout playerParent;
    private View contentView;
    private TextView timeCurrent;
    private TextView timeEnd;
    private ImageView requestOrien;
    private long mDuration;
    private ProgressBar loadingView;
    private ImageView coverView;
    private String pic;
    private ImageView picHolder;
    Context context;
    /**
     * Action strings for the broadcasts sent by the switch, share and back buttons; receivers must
     * register for these exact values.
     */
    public static String QIEHUAN = "QIEHUAN";
    public static String FENXIANG = "FENGXIANG";
    public static String TUICHU = "TUICHU";
    private ImageView ivLeft, tv_fenxiang;
    private TextView tv_qiehuan;
    /**
     * True while the seek thumb is held. setProgress and the SHOW_PROGRESS handler read it to stop
     * updating during a drag.
     */
    private boolean mDragging;
    private static final int FADE_OUT = 1;
    private static final int SHOW_PROGRESS = 2;

    /**
     * Inflates the views here, but listeners are not attached until build, so clicks do nothing
     * before then.
     */
    public CostomeMediaController(Activity activity) {
        this.activity = activity;
        initView();
    }

    private void initView() {
        controllerView = LayoutInflater.from(activity).inflate(R.layout.media_controller_new, null, false);
        requestOrien = (ImageView) controllerView.findViewById(R.id.request_orien);
        stopPlay = (ImageView) controllerView.findViewById(R.id.stopplay);
        voiceSwitch = (ImageView) controllerView.findViewById(R.id.voice);
        timeCurrent= (TextView) controllerView.findViewById(R.id.current);
         timeEnd= (TextView) controllerView.findViewById(R.id.total);
        seekBar = (SeekBar) controllerView.findViewById(R.id.bottom_seek_progress);
        ivLeft = (ImageView) controllerView.findViewById(R.id.ivLeft);
        tv_fenxiang= (ImageView) controllerView.findViewById(R.id.tv_fenxiang);
        tv_qiehuan= (TextView) controllerView.findViewById(R.id.tv_qiehuan);
        loadingView = controllerView.findViewById(R.id.loading);
        coverView = controllerView.findViewById(R.id.video_cover);
    }

    public void setQingXiDuStr(String qingxidu){
        tv_qiehuan.setText(qingxidu);
    }
    public CostomeMediaController setPlayer(PLVideoView player) {
        this.player = player;
        return this;
    }

    public CostomeMediaController setContentView(View contentView) {
        this.contentView = contentView;
        return this;
    }

    public CostomeMediaController setPlayerParent(RelativeLayout playerParent) {
        this.playerParent = playerParent;
        return this;
    }

    public CostomeMediaController setPic(String pic) {
        this.pic = pic;
        return this;
    }

    public CostomeMediaController setPicHolder(ImageView picHolder) {
        this.picHolder = picHolder;
        return this;
    }

    /**
     * The setters must come first: this method dereferences player, playerParent and picHolder,
     * and the click listeners use the context stored here. The bar is aligned to the bottom of the
     * player by its id, so the player needs an id and playerParent must be its RelativeLayout
     * parent.
     */
    public CostomeMediaController build(Context context) {
        this.context = context;
        initListener();
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, player.getId());
        controllerView.setLayoutParams(layoutParams);
        controllerView.setVisibility(View.GONE);
        playerParent.addView(controllerView);
        GlideUitl.loadImage(context, coverView, pic, 0, R.mipmap.vodefult);
        player.setBufferingIndicator(loadingView);
        player.setCoverView(coverView);
        // The placeholder is hidden but loaded with the same picture as the cover, so startAudio
        // can show it at once.
        picHolder.setVisibility(View.GONE);
        GlideUitl.loadImage(context, picHolder, pic, 0, R.mipmap.vodefult);
        updatePausePlay();
        return this;
    }

    /**
     * Audio mode shows the still image in place of the video; both views forward taps to the same
     * gesture detector.
     */
    public void startAudio() {
        picHolder.setVisibility(View.VISIBLE);
        player.setVisibility(View.GONE);
    }

    public void startVideo() {
        picHolder.setVisibility(View.GONE);
        player.setVisibility(View.VISIBLE);
    }

    private void initListener() {
        tv_qiehuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction(QIEHUAN);
                context.sendBroadcast(intent);
            }
        });
        tv_fenxiang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction(FENXIANG);
                context.sendBroadcast(intent);
            }
        });
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A true tag on the orientation button means landscape is in effect, so back
                // returns to portrait instead of asking the activity to exit.
                boolean isQuanPing = requestOrien != null && requestOrien.getTag() != null && (boolean) requestOrien.getTag();
                if (isQuanPing) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    Intent intent = new Intent();
                    intent.setAction(TUICHU);
                    context.sendBroadcast(intent);
                }
            }
        });
        stopPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag flips on each click, but the icon and the action follow
                // player.isPlaying() only.
                boolean tag = stopPlay.getTag() != null && (boolean) v.getTag();
                if (player.isPlaying()) {
                    player.pause();
                    stopPlay.setImageResource(R.drawable.bofang);
                } else {
                    player.start();
                    stopPlay.setImageResource(R.drawable.zanting);
                }

                stopPlay.setTag(!tag);

            }
        });

        //控制声音
        voiceSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A missing tag counts as sound on, so the first tap mutes. With tag true (muted),
                // the icon returns to the voice icon and the music stream is set to 5; otherwise
                // it is set to 0.
                boolean tag = voiceSwitch.getTag() == null ? false : (boolean) voiceSwitch.getTag();
                voiceSwitch.setImageResource(tag ? R.mipmap.icon_voice_val : R.mipmap.slience);
                voiceSwitch.setTag(!tag);
                AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, tag ? 5 : 0, 0);

            }
        });
        /**
         * 横竖屏切换
         */
        requestOrien.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tag false or missing requests landscape, and the tag becomes true; the next
                // click requests portrait.
                boolean tag = requestOrien.getTag() == null ? false : (boolean) requestOrien.getTag();
                activity.setRequestedOrientation(tag ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                requestOrien.setTag(!tag);
            }

        });
        seekBar.setEnabled(false);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            boolean isTouch = false;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            // Cancels both the pending hide (what 0) and the progress loop, so neither acts while
            // the thumb is held.
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                mDragging = true;
                mHandler.removeMessages(0);
                mHandler.removeMessages(SHOW_PROGRESS);
                isTouch = true;
                player.pause();
                stopPlay.setImageResource(R.mipmap.play_small);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Re-arms the 4 second hide only if the bar is still shown. The progress loop
                // restarts 1 second after playback resumes.
                if (controllerView.getVisibility() == View.VISIBLE && mHandler != null) {
                    mHandler.sendEmptyMessageDelayed(0, 4000);
                }
                mHandler.removeMessages(SHOW_PROGRESS);
                mDragging = false;
                isTouch = false;
                player.start();
                stopPlay.setImageResource(R.mipmap.stop_small);
                mHandler.sendEmptyMessageDelayed(SHOW_PROGRESS, 1000);
            }

        });


        player.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes every event, so the detector sees the full down/up
                // sequence it needs to confirm single taps.
                gestureDetector.onTouchEvent(event);
                return true;
            }
        });

        picHolder.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                gestureDetector.onTouchEvent(event);
                return true;
            }
        });
    }

    /**
     * With isLandscape true, the player gets the screen width and a height of 200 dp, and
     * contentView is shown. With false, it takes the full screen height and contentView is hidden.
     * The orientation button's tag follows, whichever button turned the screen.
     */
    public void switchOrientation(boolean isLandscape) {
        // Width always comes from the first value of DensityUtil.getWh; only the height depends on
        // the flag.
        int width = DensityUtil.getWh(activity)[0];
        int height = isLandscape ?  DensityUtil.dip2px(activity, 200)  : DensityUtil.getWh(activity)[1];
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
        // The parent gets LinearLayout params, so playerParent is expected to sit inside a
        // LinearLayout.
        LinearLayout.LayoutParams parentParams = new LinearLayout.LayoutParams(width, height);
        player.setLayoutParams(layoutParams);
        playerParent.setLayoutParams(parentParams);
        contentView.setVisibility(isLandscape ? View.VISIBLE : View.GONE);
        requestOrien.setImageResource(isLandscape ? R.drawable.quanping : R.drawable.tuichuquanping);
        requestOrien.setTag(!isLandscape);

    }


    /**
     * Syncs the play/pause icon with the player's actual state, for example after playback was
     * started or stopped outside this class.
     */
    private void updatePausePlay() {
        if (stopPlay == null)
            return;

        if (player != null) {
            if (player.isPlaying()) {
                stopPlay.setImageResource(R.drawable.zanting);
            } else {
                stopPlay.setImageResource(R.drawable.bofang);
            }
        }

    }



    /**
     * Returns 0 without touching the views when there is no player or the thumb is being dragged.
     * Otherwise it returns the current position in milliseconds.
     */
    private long setProgress() {
        if (player == null || mDragging) {
            return 0;
        }
        long position = player.getCurrentPosition();
        long duration = player.getDuration();
        if (seekBar != null) {
            if (duration > 0) {
                // Scales the position to thousandths of the duration, for example 30000 ms of
                // 120000 ms gives 250. The duration check prevents division by zero before the
                // length is known.
                long pos = 1000L * position / duration;
                seekBar.setProgress((int) pos);
            }
            int percent = player.getBufferPercentage();
            // The buffer percentage is multiplied by 10 to match the same 0 to 1000 scale, so 40
            // percent becomes 400.
            seekBar.setSecondaryProgress(percent * 10);
        }
        mDuration = duration;
        if (timeEnd != null)
            timeEnd.setText(generateTime(mDuration));
        if (timeCurrent != null)
            timeCurrent.setText(generateTime(position));
        return position;
    }




    /**
     * Converts milliseconds to a clock string and drops any fraction of a second. For example
     * 3725000 ms is 3725 s, so hour 1, minute 2, second 5, giving "01:02:05". 125000 ms has no
     * hours and gives "02:05".
     */
    private static String generateTime(long time) {
        int totalSeconds = (int) (time / 1000);
        int seconds = totalSeconds % 60;
        int minute = (totalSeconds / 60) % 60;
        int hour = totalSeconds / 3600;

        return hour > 0 ? String.format(Locale.US, "%02d:%02d:%02d", hour, minute, seconds).toString()
                : String.format(Locale.US, "%02d:%02d", minute, seconds).toString();
    }

    /**
     * Runs on the thread that created the controller. Message 0 hides the bar, and SHOW_PROGRESS
     * is a self-posting refresh loop.
     */
    Handler mHandler = new Handler() {
        long pos;

        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 0:
                    controllerView.setVisibility(View.GONE);
                    break;
                case SHOW_PROGRESS:
                    pos = setProgress();
                    if (pos == -1) return;
                    // Posts the next refresh 50 ms later only while the bar is visible and no drag
                    // is in progress. Hiding the bar ends the loop after one more pass.
                    if (!mDragging && controllerView.isShown()) {
                        msg = obtainMessage(SHOW_PROGRESS);
                        sendMessageDelayed(msg, 50);
                        updatePausePlay();

                    }
                    break;
            }

        }
    };
    /**
     * Shared by the player and the placeholder image, so taps on either toggle the same bar.
     */
    private GestureDetector gestureDetector = new GestureDetector(new MSimpleGestureDectListener());

    private class MSimpleGestureDectListener extends GestureDetector.SimpleOnGestureListener {


        /**
         * Hiding still posts one refresh 1 second later. That pass updates the labels once and
         * then stops, because the bar is no longer shown. Showing starts the loop at once.
         */
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            if (controllerView.getVisibility() == View.VISIBLE) {
                controllerView.setVisibility(View.GONE);
                mHandler.sendEmptyMessageDelayed(SHOW_PROGRESS, 1000);
            } else {
                controllerView.setVisibility(View.VISIBLE);
                mHandler.sendEmptyMessage(SHOW_PROGRESS);
            }
            // Clearing any pending hide before posting a new one makes each tap restart the full 4
            // second countdown, instead of an earlier timer closing the bar too soon.
            if (controllerView.getVisibility() == View.VISIBLE && mHandler != null) {
                mHandler.removeMessages(0);
                mHandler.sendEmptyMessageDelayed(0, 4000);
            }
            return true;
        }


    }

}
