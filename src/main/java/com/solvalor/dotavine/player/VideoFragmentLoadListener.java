package com.solvalor.dotavine.player;

/**
 * Callback meant to run once a video has finished loading in the player.
 */
public interface VideoFragmentLoadListener {
    void onVideoLoaded();
}
