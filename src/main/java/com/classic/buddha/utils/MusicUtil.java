package com.classic.buddha.utils;

import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Build;

public class MusicUtil {

    /**
     * Sets the playback speed factor (1.0 is normal). Before Android 6 the speed cannot change.
     */
    public static void setPlaySpeed(MediaPlayer mediaPlayer, float speed) {
        if (mediaPlayer == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        try {
            PlaybackParams params = mediaPlayer.getPlaybackParams();
            mediaPlayer.setPlaybackParams(params.setSpeed(speed));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
