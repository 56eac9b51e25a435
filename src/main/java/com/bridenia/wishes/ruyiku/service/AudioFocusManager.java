/*
 * Requests and reacts to audio focus for the static MusicService.player. On a permanent loss it
 * pauses; on a transient loss it pauses and remembers that it did; while ducking it plays at half
 * volume. On regain it restores full volume and resumes only if the pause came from a transient
 * loss. requestAudioFocus must succeed before this listener receives changes, and setbofang
 * separately switches audio mode and speakerphone.
 */
package com.bridenia.wishes.ruyiku.service;

import android.content.Context;
import android.media.AudioManager;

public class AudioFocusManager implements AudioManager.OnAudioFocusChangeListener {
    private AudioManager audioManager;
    /**
     * Set only when a transient loss paused a playing player, and cleared on every regain, so a
     * later gain never restarts playback paused for another reason.
     */
    private  boolean isPausedByFocusLossTransient;

    public AudioFocusManager(Context context) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

    }
    public boolean requestAudioFocus() {
        return audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    public void abandonAudioFocus() {
        audioManager.abandonAudioFocus(this);
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                //获得长期音频焦点，这意味着任意时长的播放。
                if (isPausedByFocusLossTransient) {
                    //Only resume if playback was paused as a result of a previous transient loss of audio focus.
                    MusicService.player.start();
                }
                MusicService.player.setVolume(1.0f, 1.0f);
                isPausedByFocusLossTransient=false;
                break;

            case AudioManager.AUDIOFOCUS_LOSS:
                //焦点已被丢失，这通常是由另一个意图播放音乐或者导航，等持续的播放音频，这意味着必须停止/暂停您的应用程序。
                //松开音频焦点并执行清理操作
                MusicService.player.pause();
                // After a permanent loss this listener is unregistered, so no gain arrives until
                // requestAudioFocus is called again.
                abandonAudioFocus();
                break;

            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                //短暂失去音频焦点
                if (MusicService.player.isPlaying()) {
                    MusicService.player.pause();
                    isPausedByFocusLossTransient = true;
                }
                break;

            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                //短暂性丢失焦点 你可以安静的继续播放，而不是停止它的声音, 降低你的音量直到你又一次获得焦点。
                MusicService.player.setVolume(0.5f, 0.5f);
                break;
        }
    }

    /**
     * true selects call mode with the speakerphone on; false restores normal mode with the
     * speakerphone off.
     */
    public void setbofang(boolean tag) {
        if(tag) {
            audioManager.setMode(AudioManager.MODE_IN_CALL);
            audioManager.setSpeakerphoneOn(true);

        }else {
            audioManager.setMode(AudioManager.MODE_NORMAL);
            audioManager.setSpeakerphoneOn(false);
        }
    }
}
