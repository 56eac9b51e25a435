/*
 * Connects the system media session (lock screen, media buttons, system panel) to the app's
 * players. The single instance needs init(MusicService) first, which creates and activates a
 * session using this class's callback. updatePlaybackState then publishes playing or paused state
 * and the current position, both read from the service's binder. Commands go to the binder
 * together with an EventBus message when AudioPlayActivity.auViewdow is null, and to that view
 * otherwise.
 */
package com.bridenia.wishes.ruyiku.service;

import android.content.Intent;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import com.bridenia.wishes.ruyiku.model.EventMessage;
import com.bridenia.wishes.ruyiku.ui.AudioPlayActivity;

import org.greenrobot.eventbus.EventBus;
import org.zendevex.artplayer.MediaPlayerManager;
import org.zendevex.artplayer.ui.ControlPanel;

/**
 * 管理锁屏界面和系统媒体面板的信息和控制
 */
public class MediaSessionManager {

    private static final String TAG = "MediaSessionManager";

    private MediaSessionCompat mediaSession;

    MusicService musicService;

    /**
     * Holder idiom: the instance is created when get() is first called, and class loading makes
     * that creation happen once even across threads.
     */
    private static class SingletonHolder {
        private static MediaSessionManager instance = new MediaSessionManager();
    }

    public static MediaSessionManager get() {
        return SingletonHolder.instance;
    }

    private MediaSessionManager() {
    }

    /**
     * 需要先调用init初始化
     */
    public void init(MusicService musicService) {
        this.musicService = musicService;
        setupMediaSession();
    }

    private void setupMediaSession() {
        // The session takes the service as its Context, so init must run with a live service.
        mediaSession = new MediaSessionCompat(musicService, TAG);
        mediaSession.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS | MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);
        mediaSession.setCallback(callback);
        mediaSession.setActive(true);
    }

    /**
     * 根据当前播放状态更新媒体会话
     */
    public void updatePlaybackState() {

        // State is read from the binder on each call, so this must be called after each play or
        // pause for the system panel to stay in step; speed 1 lets the system advance the shown
        // position while playing.
        int state = musicService.myBinder.isPlaying() ? PlaybackStateCompat.STATE_PLAYING : PlaybackStateCompat.STATE_PAUSED;
        mediaSession.setPlaybackState(new PlaybackStateCompat.Builder()
                .setActions(MEDIA_SESSION_ACTIONS)
                .setState(state, musicService.myBinder.getCurrenPostion(), 1)
                .build());
    }

    /**
     * The set of controls the session tells the system it supports.
     */
    private static final long MEDIA_SESSION_ACTIONS = PlaybackStateCompat.ACTION_PLAY
            | PlaybackStateCompat.ACTION_PAUSE
            | PlaybackStateCompat.ACTION_PLAY_PAUSE
            | PlaybackStateCompat.ACTION_SEEK_TO
            | PlaybackStateCompat.ACTION_SKIP_TO_NEXT
            | PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS
            | PlaybackStateCompat.ACTION_STOP;


    private MediaSessionCompat.Callback callback = new MediaSessionCompat.Callback() {

        @Override
        public void onPlay() {

            // With no player view, play goes to the binder and a "music.pause" event with code 1
            // is posted. With a view, the command toggles it: pause when it is the current player
            // and the shared player is playing, otherwise start.
            if (AudioPlayActivity.auViewdow == null) {

                musicService.myBinder.play();
                EventMessage messageEvent = new EventMessage(1, "music.pause");
                EventBus.getDefault().post(messageEvent);
            } else {
                if (AudioPlayActivity.auViewdow.isCurrentPlaying() && MediaPlayerManager.instance().isPlaying()) {

                    AudioPlayActivity.auViewdow.pause();
                } else {

                    AudioPlayActivity.auViewdow.start();
                }
            }
        }

        @Override
        public void onPause() {

            // Same routing as onPlay, so the pause button also acts as a toggle.
            if (AudioPlayActivity.auViewdow == null) {

                musicService.myBinder.play();
                EventMessage messageEvent = new EventMessage(1, "music.pause");
                EventBus.getDefault().post(messageEvent);
            } else {
                if (AudioPlayActivity.auViewdow.isCurrentPlaying() && MediaPlayerManager.instance().isPlaying()) {

                    AudioPlayActivity.auViewdow.pause();
                } else {

                    AudioPlayActivity.auViewdow.start();
                }
            }
        }

        @Override
        public void onSkipToNext() {

            // Without a view, the binder advances and a sticky "music.next" event is posted, which
            // a subscriber registering later still receives. With a view, a ControlPanel.XIA
            // broadcast is sent through the service.
            if (AudioPlayActivity.auViewdow == null) {
                musicService.myBinder.next();
                EventMessage messageEvent = new EventMessage(1, "music.next");
                EventBus.getDefault().postSticky(messageEvent);

            } else {
                Intent intent = new Intent();
                intent.setAction(ControlPanel.XIA);
                musicService.sendBroadcast(intent);

            }
        }

        @Override
        public void onSkipToPrevious() {
            // Previous always goes to the binder, whether or not a player view exists.
            musicService.myBinder.shang();
        }

        @Override
        public void onStop() {
        }

        @Override
        public void onSeekTo(long position) {
        }
    };
}
