package com.solvalor.dotavine.utils;

import android.content.Context;
import android.media.MediaPlayer;

public class MediaUtils {
    /**
     * Plays the raw sound resource once and releases the player when it is done.
     */
    public static void playSound(Context context, int resId) {
        // resId must be a playable raw resource; create gives null when it cannot prepare one.
        MediaPlayer player = MediaPlayer.create(context, resId);
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Each player releases itself when it ends, so no reference to it is kept.
                mp.release();
            }
        });
        player.start();
    }
}
