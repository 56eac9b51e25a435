package org.zendevex.artplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import org.zendevex.artplayer.ui.ControlPanel;

import java.util.Map;

/**
 * Shows what MediaPlayerManager plays for it on a SurfaceView, with its ControlPanel on top.
 */
public class VideoView extends FrameLayout implements SurfaceHolder.Callback {

    public enum WindowType {NORMAL}

    String dataSource;
    Map<String, String> headers;
    SurfaceHolder surfaceHolder;
    private ControlPanel controlPanel;

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        SurfaceView surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(this);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setUp(String url) {
        setUp(url, WindowType.NORMAL, null);
    }

    /** source is a URL or a File; a new source stops what this view was playing. */
    public void setUp(Object source, WindowType windowType, Map<String, String> headers) {
        if (isCurrentPlaying()) MediaPlayerManager.instance().releaseMediaPlayer();
        this.dataSource = source.toString();
        this.headers = headers;
    }

    public void setControlPanel(ControlPanel panel) {
        if (controlPanel != null) removeView(controlPanel);
        controlPanel = panel;
        addView(panel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        panel.onStateChanged(isCurrentPlaying() ? MediaPlayerManager.instance().getPlayerState() : MediaPlayerManager.PlayerState.IDLE);
    }

    void onStateChanged(MediaPlayerManager.PlayerState state) {
        if (controlPanel != null) controlPanel.onStateChanged(state);
    }

    /** Whether the player is this view's: it was the last view started. */
    public boolean isCurrentPlaying() {
        return MediaPlayerManager.instance().currentVideoView == this;
    }

    /**
     * Resumes this view's item, or opens it when the player holds something else. A new view of the
     * source the player holds (the same item opened again) takes the player over and goes on.
     */
    public void start() {
        MediaPlayerManager manager = MediaPlayerManager.instance();
        MediaPlayerManager.PlayerState state = manager.getPlayerState();
        VideoView currentView = manager.currentVideoView;
        if (currentView != null && currentView != this && dataSource != null && dataSource.equals(currentView.dataSource)) {
            manager.currentVideoView = this;
            manager.setDisplay(this);
            onStateChanged(state);
        }
        if (isCurrentPlaying() && state != MediaPlayerManager.PlayerState.IDLE && state != MediaPlayerManager.PlayerState.ERROR) {
            manager.start();
        } else if (dataSource != null) {
            manager.play(this);
        }
    }

    public void pause() {
        if (isCurrentPlaying()) MediaPlayerManager.instance().pause();
    }

    /** Switches to another definition of the same item and goes on from the same position. */
    public void ChangeResolving(String url) {
        long position = MediaPlayerManager.instance().getCurrentPositionWhenPlaying();
        setUp(url);
        start();
        MediaPlayerManager.instance().seekTo(position);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceHolder = holder;
        MediaPlayerManager.instance().setDisplay(this);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceHolder = null;
        MediaPlayerManager.instance().setDisplay(this);
    }
}
