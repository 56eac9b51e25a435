package org.zendevex.artplayer;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * Holds the one player of the app, the VideoView it plays for and its state. The view's control
 * panel is told of every state change.
 */
public class MediaPlayerManager implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

    public enum PlayerState {IDLE, PREPARING, PLAYING, PAUSED, COMPLETED, ERROR}

    private static MediaPlayerManager sInstance;
    private MediaPlayer mediaPlayer;
    VideoView currentVideoView;
    private PlayerState playerState = PlayerState.IDLE;
    // A seek asked for while preparing is done once prepared.
    private long seekOnPrepared;

    public static synchronized MediaPlayerManager instance() {
        if (sInstance == null) sInstance = new MediaPlayerManager();
        return sInstance;
    }

    public void setMediaPlayer(MediaPlayer player) {
        releaseMediaPlayer();
        mediaPlayer = player;
    }

    public PlayerState getPlayerState() {
        return playerState;
    }

    private void setPlayerState(PlayerState state) {
        playerState = state;
        if (currentVideoView != null) currentVideoView.onStateChanged(state);
    }

    /** Opens the view's data source and starts it once prepared. */
    void play(VideoView view) {
        // The view that played before goes idle, so its panel stops following the player.
        if (currentVideoView != view) setPlayerState(PlayerState.IDLE);
        currentVideoView = view;
        if (mediaPlayer == null) mediaPlayer = new MediaPlayer();
        else mediaPlayer.reset();
        seekOnPrepared = 0;
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        try {
            mediaPlayer.setDataSource(view.dataSource, view.headers);
            if (view.surfaceHolder != null) mediaPlayer.setDisplay(view.surfaceHolder);
            setPlayerState(PlayerState.PREPARING);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            setPlayerState(PlayerState.ERROR);
        }
    }

    void setDisplay(VideoView view) {
        if (view == currentVideoView && mediaPlayer != null) {
            mediaPlayer.setDisplay(view.surfaceHolder);
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();
        if (seekOnPrepared > 0) mp.seekTo((int) seekOnPrepared);
        setPlayerState(PlayerState.PLAYING);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        setPlayerState(PlayerState.COMPLETED);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        setPlayerState(PlayerState.ERROR);
        return true;
    }

    private boolean isPrepared() {
        return playerState == PlayerState.PLAYING || playerState == PlayerState.PAUSED || playerState == PlayerState.COMPLETED;
    }

    public boolean isPlaying() {
        return playerState == PlayerState.PLAYING;
    }

    public void start() {
        if (playerState == PlayerState.PAUSED || playerState == PlayerState.COMPLETED) {
            mediaPlayer.start();
            setPlayerState(PlayerState.PLAYING);
        }
    }

    public void pause() {
        if (playerState == PlayerState.PLAYING) {
            mediaPlayer.pause();
            setPlayerState(PlayerState.PAUSED);
        }
    }

    public void seekTo(long position) {
        if (playerState == PlayerState.PREPARING) seekOnPrepared = position;
        else if (isPrepared()) mediaPlayer.seekTo((int) position);
    }

    /** Position in ms, 0 while nothing is prepared. */
    public long getCurrentPositionWhenPlaying() {
        return isPrepared() ? mediaPlayer.getCurrentPosition() : 0;
    }

    /** Duration in ms, 0 while nothing is prepared. */
    public long getDuration() {
        return isPrepared() ? mediaPlayer.getDuration() : 0;
    }

    public void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        setPlayerState(PlayerState.IDLE);
    }

    /** Releases the player and lets go of the view it played for. */
    public void releasePlayerAndView(Context context) {
        releaseMediaPlayer();
        currentVideoView = null;
    }
}
