/*
 * Shows a full-screen lock-screen panel with the clock, date and current track, plus play,
 * previous, next and seek controls, in one of two modes picked by the intent extra "type". With
 * type 1 the controls drive getMusicControl(). In that mode a self-rescheduling handler message
 * refreshes the clock and seek bar, and an ongoing notification with the same buttons is posted;
 * its broadcasts come back through noReceiver. With any other type, track data comes from static
 * fields of AudioPlayActivity and from MediaPlayerManager, clock and progress refreshes arrive as
 * ControlPanel.JINGDU broadcasts, and previous/next go out as broadcasts. Sticky EventBus messages
 * update title, artist and cover when the track changes, and onDestroy releases the receiver, the
 * handler loop and the bus registration.
 */
package com.bridenia.wishes.ruyiku.ui;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.WallpaperManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RemoteViews;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bridenia.wishes.R;
import com.bridenia.wishes.ruyiku.base.BaseActivity;
import com.bridenia.wishes.ruyiku.model.EventMessage;
import com.bridenia.wishes.ruyiku.utils.GlideUitl;
import com.bridenia.wishes.ruyiku.utils.ImageUtils;
import com.bridenia.wishes.ruyiku.utils.SpfUtils;
import com.bridenia.wishes.ruyiku.utils.TimeUtils;
import com.bridenia.wishes.ruyiku.view.CustomTextView;
import com.bridenia.wishes.ruyiku.view.PlayerSeekBar;
import com.bridenia.wishes.ruyiku.view.SildingFinishLayout;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.zendevex.artplayer.MediaPlayerManager;
import org.zendevex.artplayer.ui.ControlPanel;

public class LockActivity extends BaseActivity {
    /**
     * Broadcast actions used in two places: noReceiver's filter listens for them and initNotifi
     * builds the notification buttons' PendingIntents from them, so the activity both sends and
     * receives them.
     */
    private static String PLAY = "noplay";// 开始播放动作
    private static String FAV = "nofav";// 上一首
    private static String NEXT = "nonext"; // 下一首
    /**
     * These views are assigned by LockActivity_ViewBinding from the layout's ids and set back to
     * null by its unbind.
     */
    TextView lockTime;
    TextView lockDate;
    TextView lockMusicName;
    TextView lockMusicArtsit;
    TextView lockMusicLrc;
    ImageView lockMusicPre;
    ImageView lockMusicPlay;
    ImageView lockMusicFav;
    LinearLayout lockControl;
    CustomTextView lockTip;
    SildingFinishLayout lockRoot;
    ImageView ivFengmian;
    TextView tvKaishi;
    PlayerSeekBar playSeek;
    TextView tvJieshu;
    LinearLayout llSeek;
    ImageView zhuomian;
    FrameLayout parBeijing;
    /**
     * Created at the start of loadData and used to turn positions and durations into label text;
     * mReciver and updateProgress both depend on loadData having run first.
     */
    private TimeUtils timeUtils;
    /**
     * Time parts written by getdata and read straight after by the clock and date labels; being
     * static they are shared by every instance of this activity.
     */
    private static int mMonth;
    private static int mDay;
    private static int mWay;
    private static int mHour;
    private static int mMinute;
    private static Calendar calendar;//通过Calendar获取系统时间
    private static boolean islock;
    /**
     * Message 333 re-runs updateProgress, which posts 333 again after 500 ms, so once started the
     * refresh repeats every half second until onDestroy.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 333:
                    updateProgress();
            }
        }
    };
    /**
     * Registered only when type is not 1. On each ControlPanel.JINGDU broadcast it copies the int
     * extra "progress" (-1 if absent) to the seek bar, parses the string extras "position" and
     * "duration" as numbers for TimeUtils, and refreshes clock and date.
     */
    BroadcastReceiver mReciver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(ControlPanel.JINGDU)) {
             playSeek.setProgress(intent.getIntExtra("progress",-1));
             tvKaishi.setText(timeUtils.reTime(Long.valueOf(intent.getStringExtra("position"))));
             tvJieshu.setText(timeUtils.reTime(Long.valueOf(intent.getStringExtra("duration"))));
                getdata();
                // The hour is not padded but the minute is: 9 h 5 min shows "9:05" and 14 h 30 min
                // shows "14:30".
                lockTime.setText(mHour+":"+(mMinute<10?"0"+mMinute:mMinute));//显示当前时间
                // Built as month, a fixed separator, day, another fixed text, three spaces, then
                // the weekday label from replaceweek.
                lockDate.setText(mMonth+"\u0f5f\u0fb3\u0f0d"+mDay+"\u0f49\u0f72\u0f53\u0f0d"+"   "+replaceweek(mWay));//显示当前日期

            }
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set and the views bound before super.onCreate, so any base-class setup
        // that runs inside it already sees the bound fields.
        setContentView(R.layout.activity_lock);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        // Lays the window out over the whole screen, status bar included, and hides that bar.
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN |
                        WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR |
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Lets the window appear above the keyguard and asks the system to dismiss a non-secure
        // keyguard.
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                        WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        // Hides the status and navigation bars and lays content out beneath them; with
        // SYSTEM_UI_FLAG_IMMERSIVE an edge swipe brings the bars back and clears these flags.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION //hide navigation bar
                        | View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                        | View.SYSTEM_UI_FLAG_IMMERSIVE);
    }

    @Override
    protected void initView() {
        // Sliding the root layout away finishes the activity.
        lockRoot.setOnSildingFinishListener(() -> finish());

        lockRoot.setTouchView(getWindow().getDecorView());
        // The background starts as the system wallpaper; later track updates in onReceiveMsg and
        // loadData pass parBeijing on for a new image.
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(context);
        Drawable wallpaperDrawable = wallpaperManager.getDrawable();
        parBeijing.setBackground(wallpaperDrawable);
        BitmapDrawable bd = (BitmapDrawable) wallpaperDrawable;
        bd.getBitmap();
        // Registering here hands any sticky EventMessage already posted straight to onReceiveMsg;
        // onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    /**
     * Runs on the main thread, and being sticky it also handles the last message posted before
     * registration. "music.next" refreshes from getMusicControl(), AudioPlayActivity.AUNEXT
     * refreshes from AudioPlayActivity's static model, and any other text is ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(EventMessage msg) {
        String message = msg.getMessage();
        if (message.equals("music.next")) {
            lockMusicName.setText(getMusicControl().getUrl().getTitle());
            lockMusicArtsit.setText(getMusicControl().getUrl().getDesc());
            // The default cover and a blurred copy of it are shown first, so the earlier track's
            // picture is replaced at once, before the new one is requested.
            ivFengmian.setImageResource(R.mipmap.vodefult);
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.vodefult);
            parBeijing.setBackground(new BitmapDrawable(ImageUtils.blur(bitmap)));
            GlideUitl.loadgaosiImage2(context, getMusicControl().getUrl().getPic(), parBeijing, ivFengmian);

        }else if (message.equals(AudioPlayActivity.AUNEXT)){
            lockMusicName.setText(AudioPlayActivity.mHttpResultModel.getVideoDetailResponse().getTitle());
            lockMusicArtsit.setText(AudioPlayActivity.mHttpResultModel.getVideoDetailResponse().getDesc());
            GlideUitl.loadgaosiImage2(context, AudioPlayActivity.mHttpResultModel.getVideoDetailResponse().getPic(), parBeijing, ivFengmian);

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this);
        // Ends the 333 refresh loop and the receiver that loadData registered for this mode.
        handler.removeMessages(333);
        unregisterReceiver(getIntent().getIntExtra("type", -1) == 1 ? noReceiver : mReciver);
    }

    /**
     * Picks the mode from the intent extra "type". A value of 1 binds the controls to
     * getMusicControl(), starts the half-second refresh and posts the notification. Any other
     * value, a missing extra (-1) included, works through AudioPlayActivity and MediaPlayerManager
     * and waits for JINGDU broadcasts.
     */
    @Override
    protected void loadData() {
        timeUtils = new TimeUtils();
        if (getIntent().getIntExtra("type", -1)==1) {
            if (getMusicControl().isPlaying()) {
                lockMusicPlay.setImageResource(R.mipmap.zanting);
            } else {
                lockMusicPlay.setImageResource(R.mipmap.bofangplay);
            }
            lockMusicPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // play() runs first and isPlaying() is read afterwards, so the icon shows the
                    // state after the call: zanting while playing, bofangplay otherwise.
                    getMusicControl().play();
                    if (getMusicControl().isPlaying()) {
                        lockMusicPlay.setImageResource(R.mipmap.zanting);
                    } else {
                        lockMusicPlay.setImageResource(R.mipmap.bofangplay);
                    }
                }
            });
            // The first refresh happens now; from then on it reschedules itself through handler
            // message 333.
            updateProgress();
            playSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Only user drags seek, because the setProgress calls in updateProgress fire
                    // this callback too with fromUser false. Progress is in getDuration()'s units,
                    // since updateProgress sets the duration as the max.
                    if (fromUser) {
                        getMusicControl().seekTo(progress);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });
            lockMusicName.setText(getMusicControl().getUrl().getTitle());
            lockMusicArtsit.setText(getMusicControl().getUrl().getDesc());
            GlideUitl.loadgaosiImage2(context, getMusicControl().getUrl().getPic(), parBeijing, ivFengmian);

            lockMusicPre.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getMusicControl().shang();
                }
            });
            lockMusicFav.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getMusicControl().next();
                }
            });
            // Listens for the three actions the notification buttons send, so they reach the music
            // control while this activity is alive; initNotifi then posts that notification.
            IntentFilter filter = new IntentFilter();
            filter.addAction(PLAY);
            filter.addAction(NEXT);
            filter.addAction(FAV);
            registerReceiver(noReceiver, filter);//注册通知栏抽屉的广播
            initNotifi();
        } else {
            // Without JINGDU broadcasts this mode never refreshes the clock, the date or the
            // position labels.
            IntentFilter filter = new IntentFilter();
            filter.addAction(ControlPanel.JINGDU);
            registerReceiver(mReciver, filter);
            lockMusicName.setText(AudioPlayActivity.mHttpResultModel.getVideoDetailResponse().getTitle());
            lockMusicArtsit.setText(AudioPlayActivity.mHttpResultModel.getVideoDetailResponse().getDesc());
            GlideUitl.loadgaosiImage2(context, AudioPlayActivity.mHttpResultModel.getVideoDetailResponse().getPic(), parBeijing, ivFengmian);

            lockMusicPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Player state, not the current icon, decides the action: when PLAYING it
                    // pauses AudioPlayActivity.auViewdow, otherwise it starts it, and the icon is
                    // set to match.
                    if (MediaPlayerManager.instance().getPlayerState()== MediaPlayerManager.PlayerState.PLAYING){
                        AudioPlayActivity.auViewdow.pause();
                        lockMusicPlay.setImageResource(R.mipmap.bofangplay);
                    }else {

                        AudioPlayActivity.auViewdow.start();
                        lockMusicPlay.setImageResource(R.mipmap.zanting);
                    }
                }
            });
            lockMusicPre.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   // In this mode previous and next are sent as ControlPanel.SHANG and
                   // ControlPanel.XIA broadcasts instead of being called directly.
                   Intent intent = new Intent();
                    intent.setAction(ControlPanel.SHANG);
                    context.sendBroadcast(intent);
                }
            });
            lockMusicFav.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setAction(ControlPanel.XIA);
                    context.sendBroadcast(intent);
                }
            });
            playSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // Seeks only when the drag ends and treats progress as a percentage of the
                    // duration: progress 25 with duration 200000 gives 25*1.0/100*200000 = 50000.
                    // The 1.0 forces floating-point division, because 25/100 in int arithmetic
                    // would be 0.
                    MediaPlayerManager.instance().seekTo((long) (seekBar.getProgress()*1.0/100*MediaPlayerManager.instance().getDuration()));
                }
            });
        }
    }
                            //接收通知栏抽屉广播
                    private BroadcastReceiver noReceiver = new BroadcastReceiver() {
                        @Override
                        public void onReceive(Context context, Intent intent) {
                            // Acts only while SpfUtils.getWitchPlay() returns "music". PLAY calls
                            // play(), NEXT calls next() and FAV calls shang(). initNotifi then
                            // reposts the notification so its title and play icon follow the
                            // change.
                            String action = intent.getAction();
                            if (SpfUtils.getWitchPlay().equals("music")) {
                                if (action.equals(PLAY)) { // 播放
                                    getMusicControl().play();
                                } else if (action.equals(NEXT)) { //下一首歌
                                    getMusicControl().next();
                                } else if (action.equals(FAV)) {
                                    getMusicControl().shang();
                                }
                                initNotifi();
                            }

                        }
                    };

                    @Override
                    protected void onResume() {
                        super.onResume();

                    }

                            //更新进度条
                    private void updateProgress() {
                        // After the clock and date, the seek bar gets the position as progress and
                        // the duration as max, so a drag's progress maps straight onto a seekTo
                        // position; both time labels format those same two values.
                        getdata();
                        // Same time and date formatting as mReciver uses for the other mode.
                        lockTime.setText(mHour+":"+(mMinute<10?"0"+mMinute:mMinute));//显示当前时间
                        lockDate.setText(mMonth+"\u0f5f\u0fb3\u0f0d"+mDay+"\u0f49\u0f72\u0f53\u0f0d"+"   "+replaceweek(mWay));//显示当前日期
                        int currentPosition=getMusicControl().getCurrenPostion();// 当前播放歌曲的时间

                            playSeek.setProgress(currentPosition);
                            playSeek.setMax(getMusicControl().getDuration());
                            handler.sendEmptyMessageDelayed(333, 500);

                        tvKaishi.setText(timeUtils.reTime(currentPosition));
                        tvJieshu.setText(timeUtils.reTime(getMusicControl().getDuration()));
                    }

                    /**
                     * Fills the static time fields. The Calendar is created on first use and reset
                     * from System.currentTimeMillis() on every call, so each call reads the
                     * present moment.
                     */
                    public void getdata() {
                        if (calendar == null)
                            calendar = Calendar.getInstance();
                        calendar.setTimeInMillis(System.currentTimeMillis());
                        mMonth = calendar.get(Calendar.MONTH) + 1;//月份从0开始，加1得到1到12
                        mDay = calendar.get(Calendar.DAY_OF_MONTH);
                        mWay = calendar.get(Calendar.DAY_OF_WEEK);//星期，周日为1
                        mHour = calendar.get(Calendar.HOUR_OF_DAY);//获取现在第几小时
                        mMinute = calendar.get(Calendar.MINUTE);//获取第几分钟
                    }
                    //抽屉通知
                    public void initNotifi() {
                        // Builds a custom notification layout with the current track's title and
                        // description; Glide fetches the cover and onResourceReady puts it into
                        // these RemoteViews.
                        RemoteViews views = new RemoteViews(getPackageName(), R.layout.notifi_layout);
                        views.setTextViewText(R.id.tv_title, getMusicControl().getUrl().getTitle());
                        views.setTextViewText(R.id.tv_data, getMusicControl().getUrl().getDesc());

                        Glide.with(context).asBitmap().load(getMusicControl().getUrl().getPic()).into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                views.setImageViewBitmap(R.id.iv_pic, resource);
                            }
                        });
                        // The three buttons share request code 0 but carry different actions, and
                        // PendingIntents whose intents differ in action are distinct, so each
                        // button keeps its own broadcast.
                        Intent noPlay = new Intent(PLAY);
                        PendingIntent broadcast = PendingIntent.getBroadcast(this, 0, noPlay, 0);
                        views.setImageViewResource(R.id.iv_bofang, getMusicControl().isPlaying() ? R.mipmap.bofangplay : R.drawable.zanting);
                        views.setOnClickPendingIntent(R.id.iv_bofang, broadcast);
                        Intent noNext = new Intent(NEXT);
                        PendingIntent noNextIntent = PendingIntent.getBroadcast(this, 0, noNext, 0);
                        views.setOnClickPendingIntent(R.id.iv_xiayishou, noNextIntent);
                        Intent noFint = new Intent(FAV);
                        PendingIntent noFintIntent = PendingIntent.getBroadcast(this, 0, noFint, 0);
                        views.setOnClickPendingIntent(R.id.iv_shangyishou, noFintIntent);

                        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);
                        // Marked ongoing, so it cannot be swiped away; tapping its body broadcasts
                        // "action.view" with request code 2 and FLAG_UPDATE_CURRENT.
                        mBuilder.setContent(views)
                                .setOngoing(true)
                                .setSmallIcon(R.mipmap.videfult)
                                .setTicker("\u0f56\u0f62\u0fa1\u0f0b\u0f50\u0f7c\u0f0b\u0f60\u0f56\u0fb1\u0f7c\u0f62\u0f0d").setPriority(NotificationCompat.PRIORITY_MAX)
                                .setWhen(System.currentTimeMillis())
                                .setContentIntent(PendingIntent.getBroadcast(this, 2,
                                        new Intent("action.view"), PendingIntent.FLAG_UPDATE_CURRENT));
                        NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                        // The fixed id 100 makes each call replace the earlier notification
                        // instead of adding another.
                        nm.notify(100, mBuilder.build());
                    }

                            /**
                             * 针对周的标识进行的转化
                             * @param week 原始周
                         * @return 想要的 周
                             */
                                    public String replaceweek(int week) {
                                        // Maps Calendar's day-of-week numbers (Sunday 1 to
                                        // Saturday 7) to fixed labels; Saturday and any value
                                        // outside 1 to 7 fall to the default label.
                                        switch (week){
                                            case Calendar.SUNDAY:
                                                return "\u0f42\u0f5f\u0f60\u0f0b\u0f49\u0f72\u0f0b\u0f58\u0f0d";

                                            case Calendar.MONDAY:
                                                return "\u0f42\u0f5f\u0f60\u0f0b\u0f5f\u0fb3\u0f0b\u0f56\u0f0d";
                                            case Calendar.TUESDAY:
                                                return "\u0f42\u0f5f\u0f60\u0f0b\u0f58\u0f72\u0f42\u0f0b\u0f51\u0f58\u0f62\u0f0d";
                                            case Calendar.WEDNESDAY:
                                                return "\u0f42\u0f5f\u0f60\u0f0b\u0f63\u0fb7\u0f42\u0f0b\u0f54\u0f0d";
                                            case Calendar.THURSDAY:
                                                return "\u0f42\u0f5f\u0f60\u0f0b\u0f55\u0f74\u0f62\u0f0b\u0f56\u0f74\u0f0d";
                                            case Calendar.FRIDAY:
                                                return "\u0f42\u0f5f\u0f60\u0f0b\u0f54\u0f0b\u0f66\u0f44\u0f66\u0f0d";
                                            default:
                                                return "\u0f42\u0f5f\u0f60\u0f0b\u0f66\u0fa4\u0f7a\u0f53\u0f0b\u0f54\u0f0d";
                                        }
                                    }
}
