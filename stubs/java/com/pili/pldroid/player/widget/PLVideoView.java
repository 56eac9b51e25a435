// Stand-in for the PLDroid live player view (com.pili.pldroid.player), which no registry serves: an android.widget.VideoView with a buffering indicator and a cover view.
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.VideoView;

/**
 * Playback runs on the platform media player, so only what android.widget.VideoView plays will
 * play, unlike PLDroid's own player, which also plays live streams such as RTMP.
 */
public class PLVideoView extends VideoView {
    private View bufferingIndicator;
    private View coverView;

    public PLVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnPreparedListener(mp -> show(bufferingIndicator, false));
        setOnInfoListener((mp, what, extra) -> {
            if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START || what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                show(bufferingIndicator, what == MediaPlayer.MEDIA_INFO_BUFFERING_START);
            } else if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                show(coverView, false);
            }
            return false;
        });
    }

    public void setBufferingIndicator(View view) {
        bufferingIndicator = view;
    }

    public void setCoverView(View view) {
        coverView = view;
    }

    @Override
    public void setVideoPath(String path) {
        show(coverView, true);
        show(bufferingIndicator, true);
        super.setVideoPath(path);
    }

    private static void show(View view, boolean shown) {
        if (view != null) {
            view.setVisibility(shown ? View.VISIBLE : View.GONE);
        }
    }
}
