package com.cynezo.utils;

import android.media.MediaPlayer;

import com.cynezo.main.R;
import com.cynezo.main.SplashScreenActivity;

public class MediaPlayerUtils {

    /*
     * Plays the click sound.
     */
    public static void startSound() {
        // Each call makes a new player.
        MediaPlayer mediaPlayer = MediaPlayer.create(SplashScreenActivity.getContextOfApplication(), R.raw.tick1);
        // Releasing on completion keeps repeated taps from piling up unreleased players.
        mediaPlayer.setOnCompletionListener(MediaPlayer::release);
        mediaPlayer.start();
    }
}
