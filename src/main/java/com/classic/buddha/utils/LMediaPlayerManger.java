/*
 * Holds a single MediaPlayer for short clips. playMusic first releases any player it holds, builds
 * a new one, and prepares it asynchronously; playback starts in the prepared listener.
 * releaseMediaPlayer stops and frees the current player and clears the field, so calling it again
 * does nothing until the next playMusic.
 */
package com.classic.buddha.utils;

import android.media.AudioAttributes;
import android.media.MediaPlayer;

import cn.droidlover.xdroidmvp.log.XLog;

/**
 * One shared player for short audio (word and article sounds). A new playMusic call stops the
 * clip that is playing.
 */
public class LMediaPlayerManger {
    private static LMediaPlayerManger instance;
    private MediaPlayer mediaPlayer;

    private LMediaPlayerManger() {
    }

    public static LMediaPlayerManger getInstance() {
        if (instance == null) {
            synchronized (LMediaPlayerManger.class) {
                if (instance == null) {
                    instance = new LMediaPlayerManger();
                }
            }
        }
        return instance;
    }

    /**
     * Plays the URL or file path from startMillis on; listener runs when the clip ends.
     */
    public void playMusic(int startMillis, String path, MediaPlayer.OnCompletionListener listener) {
        // The old clip is stopped first, so no more than one player is open at a time.
        releaseMediaPlayer();
        MediaPlayer player = new MediaPlayer();
        // The field is set before setup, so the release in the catch block frees this half-built
        // player.
        mediaPlayer = player;
        try {
            player.setAudioAttributes(new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build());
            player.setDataSource(path);
            player.setOnPreparedListener(mp -> {
                // A start of 0 or less plays from the beginning.
                if (startMillis > 0) {
                    mp.seekTo(startMillis);
                }
                mp.start();
            });
            player.setOnCompletionListener(listener);
            player.setOnErrorListener((mp, what, extra) -> {
                XLog.e("LMediaPlayerManger", "play error " + what + "/" + extra + ": " + path);
                // Returning false makes MediaPlayer call the completion listener after an error,
                // so the caller's listener also runs when playback fails.
                return false;
            });
            // Returns at once; playback begins in the prepared listener above.
            player.prepareAsync();
        } catch (Exception e) {
            XLog.e("LMediaPlayerManger", "cannot play " + path + ": " + e);
            releaseMediaPlayer();
        }
    }

    public void releaseMediaPlayer() {
        if (mediaPlayer == null) {
            return;
        }
        try {
            // isPlaying can throw IllegalStateException in some player states. The exception is
            // caught so release still runs.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        mediaPlayer.release();
        mediaPlayer = null;
    }
}
