/*
 * Plays a list of voice items through one static MediaPlayer that the rest of the app shares, and
 * keeps that playback going in the background. Bound clients get a MyBinder. setprepared creates
 * or reuses the player and loads the list and saved index from SpfUtils. FristPlay prepares the
 * current item without starting it, and next/shang step through the list, wrapping at either end.
 * An item plays from a downloaded file when ThreadDao has a record for its id, and from its URL
 * otherwise. Changes are announced through EventBus messages and MediaSessionManager updates, and
 * receivers react to screen-off, headset unplug and media buttons.
 */
package com.bridenia.wishes.ruyiku.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;
import android.view.KeyEvent;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.beltetor.ruyi.grpc.Media;
import com.bridenia.wishes.ruyiku.base.RuYiApplication;
import com.bridenia.wishes.ruyiku.db.ThreadDao;
import com.bridenia.wishes.ruyiku.db.ThreadDaoImpl;
import com.bridenia.wishes.ruyiku.model.EventMessage;
import com.bridenia.wishes.ruyiku.ui.AudioPlayActivity;
import com.bridenia.wishes.ruyiku.ui.HomeActivity;
import com.bridenia.wishes.ruyiku.ui.LockActivity;
import com.bridenia.wishes.ruyiku.ui.PlayingActivity;
import com.bridenia.wishes.ruyiku.utils.SpfUtils;
import com.bridenia.wishes.ruyiku.view.MyNotifiycation;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.zendevex.artplayer.MediaPlayerManager;

public class MusicService extends Service {

    /**
     * Static and shared with other classes; it stays null until MyBinder.setprepared creates it,
     * and most binder methods dereference it directly, so setprepared has to run first.
     */
    public static MediaPlayer player;
    /**
     * Holds one of REDY, PLAYING, PAUSE or STOP once a binder sets it; the starting 0 matches none
     * of them. All five fields are static and non-final, so any code can rewrite them.
     */
    public static int STATUS = 0;
    public static int REDY = 1;
    public static int PLAYING = 2;
    public static int PAUSE = 3;
    public static int STOP = 4;
    /**
     * Parsed from the stored JSON by setData; it stays null until a list is found, and next, shang
     * and getUrl return early on null.
     */
    private List<Media.IndexVoice> voiceList;
    AudioFocusManager audioFocusManager;
    /**
     * Position in voiceList; seeded from SpfUtils.getPlayingIndex, moved by next/shang and
     * re-derived by getIndex.
     */
    private int mIndex;
    /**
     * At most one countdown is live, because initTimeTask cancels any earlier timer and task
     * before scheduling a new one.
     */
    private Timer mTimer;
    private TimerTask mTimerTask;
    /**
     * Replaced on every bind and null before the first, which is why the media-button handler
     * checks it before calling next or shang.
     */
    MyBinder myBinder;
    private PowerManager.WakeLock mWakeLock;

    @Override
    public IBinder onBind(Intent intent) {
        // Each bind creates a fresh binder and re-initialises MediaSessionManager with this
        // service; all binders act on the same outer fields.
        myBinder = new MyBinder();

        MediaSessionManager.get().init(this);

        return myBinder;
    }

    @Override
    public void unbindService(ServiceConnection conn) {
        super.unbindService(conn);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        PowerManager pm = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
        // A partial wake lock keeps the CPU running with the screen off, so playback and the
        // countdown timer go on. It is acquired with no timeout and released in onDestroy.
        mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, MusicService.class.getName());
        mWakeLock.acquire();

        audioFocusManager = new AudioFocusManager(this);
        // Screen-off broadcasts go to mReceiver, which may open the lock screen over current
        // playback.
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        registerReceiver(mReceiver, filter);


        // Headset plug changes and media buttons share the second receiver.
        IntentFilter erjiFilter = new IntentFilter(Intent.ACTION_HEADSET_PLUG);
        erjiFilter.addAction(Intent.ACTION_MEDIA_BUTTON);
        registerReceiver(ErjiReceiver, erjiFilter);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The id comes from the current time in whole seconds, so services created in
            // different seconds get different ids.
            final int notificationId = (int) (System.currentTimeMillis() / 1000);
            // On O and later the channel-only notification is non-null, which startForeground
            // needs.
            final Notification notification = createNullNotification();

            startForeground(notificationId, notification);//让该service前台运行
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registrations from onCreate and releases the wake lock it acquired;
        // cancelling the timer stops any countdown thread still ticking.
        unregisterReceiver(mReceiver);
        unregisterReceiver(ErjiReceiver);
        mWakeLock.release();

        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    /**
     * Opens LockActivity with type 1 when this player is playing, or type 2 when the video screen
     * exists and MediaPlayerManager reports PLAYING; otherwise it does nothing. The
     * "dianjitongzhi" branch opens HomeActivity, though the filter in onCreate registers
     * screen-off only.
     */
    public BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(Intent.ACTION_SCREEN_OFF)) {
                Intent newIntent = new Intent(MusicService.this, LockActivity.class);
                // The service has no activity task of its own, so starting an activity from it
                // needs FLAG_ACTIVITY_NEW_TASK.
                newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                if (player != null && player.isPlaying()) {
                    newIntent.putExtra("type", 1);
                    startActivity(newIntent);

                } else if (AudioPlayActivity.auViewdow != null && MediaPlayerManager.instance().getPlayerState() == MediaPlayerManager.PlayerState.PLAYING) {
                    newIntent.putExtra("type", 2);
                    startActivity(newIntent);
                }
            } else if (action.equals("dianjitongzhi")) {
                startActivity(new Intent(context, HomeActivity.class));
            }
        }
    };


    private BroadcastReceiver ErjiReceiver = new BroadcastReceiver() {// 广播接收器
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(Intent.ACTION_HEADSET_PLUG)) {
                // The headset "state" extra is 0 when unplugged and 1 when plugged; a missing
                // extra gives -1, which takes the else branch like a plug-in.
                int state = intent.getIntExtra("state", -1);
                if (state == 0) {

                    // On unplug, false goes to audioFocusManager.setbofang, and the player pauses
                    // only if it was playing at that moment.
                    audioFocusManager.setbofang(false);
                    if (player != null) {
                        if (player.isPlaying()) {
                            player.pause();

                            // Posted only when a pause actually happened, so listeners can update
                            // their controls.
                            EventMessage message = new EventMessage(1, "music.pause");
                            EventBus.getDefault().post(message);
                        }

                    }
                } else {

                    audioFocusManager.setbofang(true);

                }
            } else if (action.equals(Intent.ACTION_MEDIA_BUTTON)) {
                // Button broadcasts without a KeyEvent are ignored.
                KeyEvent keyEvent = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
                if (keyEvent == null) {
                    return;
                }
                int keycode = keyEvent.getKeyCode();
                switch (keycode) {
                    case KeyEvent.KEYCODE_MEDIA_NEXT:
                        if (myBinder != null) {

                            myBinder.next();
                        }
                        break;
                    case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                        if (myBinder != null) {
                            myBinder.shang();
                        }
                        break;
                    // The hook button toggles through play(), which pauses or starts and updates
                    // STATUS and the media session; only player is checked here, not myBinder.
                    case KeyEvent.KEYCODE_HEADSETHOOK:
                        if (player != null) {
                            myBinder.play();
                        }
                        break;
                    // This key only ever pauses, and it leaves STATUS and the media session
                    // unchanged.
                    case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                        if (player != null) {
                            player.pause();
                        }
                        break;
                    // Stops without setting STATUS, unlike MyBinder.rest, which stops and sets
                    // STOP.
                    case KeyEvent.KEYCODE_MEDIA_STOP:
                        if (player != null) {
                            player.stop();
                        }
                        break;
                    default:
                        break;
                }

            }

        }
    };

    /**
     * Control surface for bound clients; every method works on the outer service's list, index and
     * the static player.
     */
    public class MyBinder extends Binder {

        /**
         * Countdown for a live session that starts at startMillis (epoch ms). It posts a notification
         * for liveId at fixed seconds before the start.
         */
        @Deprecated
        public void initTimeTask(final Long startMillis, final int liveId, final String Teacher) {
            if (mTimer != null) {
                mTimer.cancel();
            }
            if (mTimerTask != null) {
                mTimerTask.cancel();
            }
            // The task runs every 1000 ms after a one-second delay. secondsLeft uses integer
            // division, and each notice fires only on an exact match with 14400, 3600, 1800, 900
            // or 0 seconds. Example: startMillis 3,600,500 ms ahead gives 3600, so the one-hour
            // notice posts. A tick that skips a value misses that notice, and a start already in
            // the past never reaches 0, so the timer keeps running until it is replaced or
            // onDestroy cancels it.
            mTimer = new Timer();
            mTimerTask = new TimerTask() {
                @Override
                public void run() {
                    long secondsLeft = (startMillis - System.currentTimeMillis()) / 1000;
                    if (secondsLeft == 14400) {
                        MyNotifiycation myNotifiycation = new MyNotifiycation();
                        // Each notice is Teacher's name plus a fixed text, posted for liveId
                        // through MyNotifiycation.
                        myNotifiycation.creatNotification(MusicService.this, Teacher + "\u0f41\u0fb2\u0f72\u0f51\u0f0b\u0f5a\u0f53\u0f0b\u0f46\u0f74\u0f0b\u0f5a\u0f7c\u0f51\u0f0b\u0f56\u0f5e\u0f72\u0f60\u0f72\u0f0b\u0f62\u0f97\u0f7a\u0f66\u0f0b\u0f58\u0f42\u0f7c\u0f0b\u0f56\u0f62\u0fa9\u0f58\u0f0b\u0f54\u0f66\u0f0d \u0f56\u0f62\u0fa1\u0f7a\u0f56\u0f66\u0f0b\u0f53\u0f66\u0f0b\u0f42\u0f5f\u0f72\u0f42\u0f66\u0f0b\u0f58\u0f5b\u0f7c\u0f51\u0f0d", liveId);


                    } else if (secondsLeft == 3600) {
                        MyNotifiycation myNotifiycation = new MyNotifiycation();
                        myNotifiycation.creatNotification(MusicService.this, Teacher + "\u0f41\u0fb2\u0f72\u0f51\u0f0b\u0f5a\u0f53\u0f0b\u0f46\u0f74\u0f0b\u0f5a\u0f7c\u0f51\u0f0b\u0f42\u0f45\u0f72\u0f42\u0f0b\u0f42\u0f72\u0f0b\u0f62\u0f97\u0f7a\u0f66\u0f0b\u0f58\u0f42\u0f7c\u0f0b\u0f56\u0f62\u0fa9\u0f58\u0f0b\u0f54\u0f66\u0f0d \u0f56\u0f62\u0fa1\u0f7a\u0f56\u0f66\u0f0b\u0f53\u0f66\u0f0b\u0f42\u0f5f\u0f72\u0f42\u0f66\u0f0b\u0f58\u0f5b\u0f7c\u0f51\u0f0d", liveId);
                    } else if (secondsLeft == 1800) {
                        MyNotifiycation myNotifiycation = new MyNotifiycation();
                        myNotifiycation.creatNotification(MusicService.this, Teacher + "\u0f41\u0fb2\u0f72\u0f51\u0f0b\u0f5a\u0f53\u0f0b\u0f46\u0f74\u0f0b\u0f5a\u0f7c\u0f51\u0f0b\u0f55\u0fb1\u0f7a\u0f51\u0f0b\u0f62\u0f97\u0f7a\u0f66\u0f0b\u0f58\u0f42\u0f7c\u0f0b\u0f56\u0f62\u0fa9\u0f58\u0f0b\u0f54\u0f66\u0f0d \u0f56\u0f62\u0fa1\u0f7a\u0f56\u0f66\u0f0b\u0f53\u0f66\u0f0b\u0f42\u0f5f\u0f72\u0f42\u0f66\u0f0b\u0f58\u0f5b\u0f7c\u0f51\u0f0d", liveId);
                    } else if (secondsLeft == 900) {
                        MyNotifiycation myNotifiycation = new MyNotifiycation();
                        myNotifiycation.creatNotification(MusicService.this, Teacher + "\u0f41\u0fb2\u0f72\u0f51\u0f0b\u0f5a\u0f53\u0f0b\u0f66\u0f90\u0f62\u0f0b\u0f58\u0f0b\u0f56\u0f45\u0f7c\u0f0b\u0f63\u0f94\u0f0b\u0f62\u0f97\u0f7a\u0f66\u0f0b\u0f58\u0f42\u0f7c\u0f0b\u0f56\u0f62\u0fa9\u0f58\u0f0b\u0f54\u0f66\u0f0d \u0f56\u0f62\u0fa1\u0f7a\u0f56\u0f66\u0f0b\u0f53\u0f66\u0f0b\u0f42\u0f5f\u0f72\u0f42\u0f66\u0f0b\u0f58\u0f5b\u0f7c\u0f51\u0f0d", liveId);
                    } else if (secondsLeft == 0) {
                        MyNotifiycation myNotifiycation = new MyNotifiycation();
                        myNotifiycation.creatNotification(MusicService.this, Teacher + "\u0f41\u0fb2\u0f72\u0f51\u0f0b\u0f5a\u0f53\u0f0b\u0f58\u0f42\u0f7c\u0f0b\u0f56\u0f62\u0fa9\u0f58\u0f66\u0f0d \u0f56\u0f62\u0fa1\u0f7a\u0f56\u0f66\u0f0b\u0f53\u0f66\u0f0b\u0f42\u0f5f\u0f72\u0f42\u0f66\u0f0b\u0f58\u0f5b\u0f7c\u0f51\u0f0d", liveId);
                        // At zero the countdown cancels itself and clears both fields, so a later
                        // initTimeTask starts from a clean state.
                        if (mTimer != null) {
                            mTimer.cancel();
                            mTimer = null;
                        }
                        if (mTimerTask != null) {
                            mTimerTask.cancel();
                            mTimerTask = null;
                        }

                    }
                }
            };
            mTimer.schedule(mTimerTask, 1000, 1000);
        }

        /**
         * Needs setprepared to have created the player.
         */
        public boolean isPlaying() {
            return MusicService.player.isPlaying();
        }

        /**
         * Writes the static STATUS, so every binder and any reader of MusicService.STATUS sees the
         * change.
         */
        public void setStatus(int status) {
            STATUS = status;
        }

        /**
         * Toggles on the player's own isPlaying, not on STATUS. Audio focus is requested in both
         * branches, and the media session is updated only after STATUS has changed.
         */
        public void play() {

            if (player.isPlaying()) {

                audioFocusManager.requestAudioFocus();
                player.pause();
                setStatus(PAUSE);
            } else {

                audioFocusManager.requestAudioFocus();
                setStatus(PLAYING);
                player.start();
            }
            MediaSessionManager.get().updatePlaybackState();
        }

        /**
         * Parses the stored JSON once to test for null and again to keep the list. A missing list
         * sets STOP and leaves the earlier voiceList and mIndex in place; the saved index is taken
         * as is.
         */
        public void setData() {

            List<Media.IndexVoice> list = getVoiceList();
            if (list != null) {
                setStatus(REDY);
                MusicService.this.voiceList = getVoiceList();
                MusicService.this.mIndex = SpfUtils.getPlayingIndex();

            } else {
                setStatus(STOP);
            }


        }

        /**
         * Like the other player accessors below, it calls the static player directly and needs
         * setprepared to have run.
         */
        public int getDuration() {
            return MusicService.player.getDuration();
        }

        public int getCurrenPostion() {

            return MusicService.player.getCurrentPosition();
        }

        public void seekTo(int current) {
            MusicService.player.seekTo(current);
        }

        public void reset() {

            MusicService.player.reset();
        }

        /**
         * Returns the item at mIndex, or null when no list is loaded.
         */
        public Media.IndexVoice getUrl() {
            if (MusicService.this.voiceList == null) {
                return null;
            } else {
                return MusicService.this.voiceList.get(MusicService.this.mIndex);
            }

        }

        public int getstatus() {
            return STATUS;
        }

        /**
         * Both branches load the list and post "music.prepared"; the only difference is whether a
         * new player is created. Each call also replaces the completion listener.
         */
        public void setprepared() {
            if (player == null) {
                player = new MediaPlayer();
                setData();
                EventMessage message = new EventMessage(1, "music.prepared");
                EventBus.getDefault().post(message);
            } else {
                setData();
                EventMessage message = new EventMessage(1, "music.prepared");
                EventBus.getDefault().post(message);
            }

            MusicService.player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {// 播放完毕监听
                    // A completion reported at position 0 does not advance; any other completion
                    // moves on to the next item.
                    if (getCurrenPostion() != 0) {
                        next();
                    }

                }
            });

        }

        /**
         * Needs setData to have loaded a non-null list, since voiceList.size() is called
         * unguarded. The item is prepared but never started: onPrepared sets PAUSE and, when
         * SpfUtils.isduandian is true, seeks to the saved position, so the user resumes where they
         * stopped.
         */
        public void FristPlay() {
            if (voiceList.size() != 0) {
                try {

                    MusicService.player.reset();
                    ThreadDao dao = new ThreadDaoImpl(MusicService.this);
                    // A ThreadDao record for the id means the item was downloaded, so it plays
                    // from the file named by the record's title in DownloadService.DOWNLOAD_PATH.
                    if (dao.getThreadsById(voiceList.get(mIndex).getId()) != null) {
                        player.setDataSource(
                                MusicService.this,
                                Uri.fromFile(new File(DownloadService.DOWNLOAD_PATH, dao.getThreadsById(voiceList.get(mIndex).getId()).getTitle())));
                    } else {
                        // Only this first-play path passes the URL through encodeUrl; next and
                        // shang use the raw URL.
                        MusicService.player.setDataSource(encodeUrl(voiceList.get(mIndex).getUrl()));
                    }

                    MusicService.player.prepareAsync(); // 进行一些播放前的准备

                    MusicService.player
                            .setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                                @Override
                                public void onPrepared(MediaPlayer mp) {
                                    STATUS = PAUSE;
                                    audioFocusManager.requestAudioFocus();

                                    // Re-derives mIndex from the current item's id before
                                    // announcing "music.firistplay".
                                    getIndex();
                                    if (SpfUtils.isduandian()) {
                                        seekTo(SpfUtils.getcurrent());
                                    }

                                    EventMessage message = new EventMessage(1, "music.firistplay");
                                    EventBus.getDefault().post(message);

                                    MediaSessionManager.get().updatePlaybackState();
                                }
                            });

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }

        public void rest() {
            MusicService.player.stop();
            setStatus(STOP);
        }


        /**
         * Steps forward and wraps to 0 after the last item; PlayingActivity.mId is updated only
         * when stepping, not on the wrap. With size 3 and mIndex 2, mIndex becomes 0. With an
         * empty list, 0 < -1 fails, mIndex is set to 0, the size check below fails, and nothing
         * plays.
         */
        public void next() {
            if (MusicService.this.voiceList == null) {
                return;
            }
            if (MusicService.this.mIndex < MusicService.this.voiceList.size() - 1) {
                MusicService.this.mIndex++;
                PlayingActivity.mId = voiceList.get(mIndex).getId();
            } else {
                MusicService.this.mIndex = 0;
            }
            if (voiceList.size() != 0 && MusicService.this.mIndex < MusicService.this.voiceList.size()) {

                try {
                    MusicService.player.reset();
                    ThreadDao dao = new ThreadDaoImpl(MusicService.this);
                    if (dao.getThreadsById(voiceList.get(mIndex).getId()) != null) {
                        player.setDataSource(
                                MusicService.this,
                                Uri.fromFile(new File(DownloadService.DOWNLOAD_PATH, dao.getThreadsById(voiceList.get(mIndex).getId()).getTitle())));
                    } else {
                        MusicService.player.setDataSource(voiceList.get(mIndex).getUrl());
                    }
                    MusicService.player.prepareAsync(); // 进行一些播放前的准备

                    MusicService.player
                            .setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                @Override
                                public void onPrepared(MediaPlayer mp) {
                                    // Unlike FristPlay, a track reached by next or shang starts at
                                    // once and sets PLAYING.
                                    audioFocusManager.requestAudioFocus();
                                    player.start();
                                    setStatus(PLAYING);
                                    getIndex();
                                    EventMessage message = new EventMessage(1, "music.next");
                                    // postSticky keeps this latest event in EventBus, so
                                    // subscribers that register later still receive the track
                                    // change.
                                    EventBus.getDefault().postSticky(message);
                                    MediaSessionManager.get().updatePlaybackState();
                                }


                            });

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Steps back and wraps to the last item from 0, then loads it the same way as next and
         * posts the same "music.next" event. With an empty list, mIndex becomes size - 1 = -1, the
         * size check fails, nothing plays, and mIndex stays -1.
         */
        public void shang() {
            if (MusicService.this.voiceList == null) {
                return;
            }
            if (MusicService.this.mIndex > 0) {
                MusicService.this.mIndex--;
                PlayingActivity.mId = voiceList.get(mIndex).getId();
            } else {
                MusicService.this.mIndex = MusicService.this.voiceList.size() - 1;
            }
            if (voiceList.size() != 0 && MusicService.this.mIndex < MusicService.this.voiceList.size()) {

                try {
                    MusicService.player.reset();
                    ThreadDao dao = new ThreadDaoImpl(MusicService.this);
                    if (dao.getThreadsById(voiceList.get(mIndex).getId()) != null) {
                        player.setDataSource(
                                MusicService.this,
                                Uri.fromFile(new File(DownloadService.DOWNLOAD_PATH, dao.getThreadsById(voiceList.get(mIndex).getId()).getTitle())));
                    } else {
                        MusicService.player.setDataSource(voiceList.get(mIndex).getUrl());
                    }

                    MusicService.player.prepareAsync(); // 进行一些播放前的准备

                    MusicService.player
                            .setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                @Override
                                public void onPrepared(MediaPlayer mp) {
                                    audioFocusManager.requestAudioFocus();
                                    player.start();
                                    setStatus(PLAYING);
                                    getIndex();

                                    EventMessage message = new EventMessage(1, "music.next");
                                    EventBus.getDefault().postSticky(message);
                                    MediaSessionManager.get().updatePlaybackState();
                                }


                            });

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Compares every item's id with the current item's id and keeps the last match. Example:
         * ids [5, 7, 5] with mIndex 0 gives id 5, so mIndex is set to 0 and then to 2. It needs a
         * non-null voiceList, and getUrl must return an item.
         */
        public void getIndex() {
            for (int i = 0; i < MusicService.this.voiceList.size(); i++) {
                if (MusicService.this.voiceList.get(i).getId() == getUrl().getId()) {
                    MusicService.this.mIndex = i;
                }

            }


        }
    }

    /**
     * The TypeToken supplies the generic list type that Gson needs to build Media.IndexVoice
     * elements; a null result from Gson is returned as null.
     */
    public List<Media.IndexVoice> getVoiceList() {
        Type type = new TypeToken<List<Media.IndexVoice>>() {
        }.getType();
        List<Media.IndexVoice> voiceList = new Gson().fromJson(SpfUtils.getPlayingLiebiao(), type);
        if (voiceList != null) {
            return voiceList;
        }
        return null;

    }


    public String encodeUrl(String urlStr) {
        return Uri.encode(urlStr, ":._-$,;~()/");
    }

    /**
     * Builds a notification with a channel and no content, used to satisfy startForeground. Below
     * O it returns null, and onCreate calls it only on O and later.
     */
    public Notification createNullNotification() {
        String CHANNEL_ONE_ID = "\u0f61\u0f72\u0f51\u0f0b\u0f56\u0f5e\u0f72\u0f53\u0f0b\u0f58\u0f5b\u0f7c\u0f51\u0f0d";
        String CHANNEL_ONE_NAME = "\u0f61\u0f72\u0f51\u0f0b\u0f56\u0f5e\u0f72\u0f53\u0f0b\u0f58\u0f5b\u0f7c\u0f51\u0f0d";
        Notification notification = null;
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) RuYiApplication.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
            // Looking up the channel first means it is created only once; later calls reuse the
            // existing one.
            NotificationChannel notificationChannel = notificationManager.getNotificationChannel(CHANNEL_ONE_ID);
            if (notificationChannel == null) {
                // Low importance shows the channel's notifications without sound.
                int importance = NotificationManager.IMPORTANCE_LOW;
                notificationChannel = new NotificationChannel(CHANNEL_ONE_ID, CHANNEL_ONE_NAME, importance);

                notificationManager.createNotificationChannel(notificationChannel);
            }
            notification = new Notification.Builder(RuYiApplication.getContext(), CHANNEL_ONE_ID)

                    .build();
        }
        return notification;
    }
}
