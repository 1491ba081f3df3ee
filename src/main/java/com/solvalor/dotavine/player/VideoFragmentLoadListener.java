package com.solvalor.dotavine.player;

/**
 * Callback run once the player has loaded and a video can be cued in it.
 */
public interface VideoFragmentLoadListener {
    void onVideoLoaded();
}
