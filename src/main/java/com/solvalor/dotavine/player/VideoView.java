/*
 * Fragment that hosts the YouTube player. onCreateView inflates the layout, finds the
 * YouTubePlayerSupportFragment in the activity and initializes it with the developer key. On
 * success the player is kept in the static mPlayer, and the hosting activity is told that a video
 * can be cued. cueVideo and playVideo then act on that shared player.
 */
package com.solvalor.dotavine.player;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.solvalor.dotavine.Constants;
import com.solvalor.dotavine.R;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;

public class VideoView extends Fragment {

    /**
     * Static, so every VideoView shares it; it stays null until initialization succeeds, and
     * cueVideo or playVideo throw NullPointerException before that.
     */
    public static YouTubePlayer mPlayer;
    public static YouTubePlayerSupportFragment youTubePlayerFragment;
    private VideoFragmentLoadListener videoLoadedListener;

    @SuppressLint("NewApi")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle bundle) {
        View v = inflater.inflate(R.layout.video_player, null);
        // Throws ClassCastException if the hosting activity does not implement
        // VideoFragmentLoadListener.
        videoLoadedListener = (VideoFragmentLoadListener) getActivity();

        // The lookup uses the activity's fragment manager, so R.id.youtube_fragment must be
        // registered there, or the initialize call below throws NullPointerException.
        youTubePlayerFragment = (YouTubePlayerSupportFragment) getActivity().getSupportFragmentManager().findFragmentById(R.id.youtube_fragment);
        youTubePlayerFragment.initialize(Constants.YOUTUBE_DEV_KEY, new YouTubePlayer.OnInitializedListener() {

            @Override
            public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
                mPlayer = player;
                videoLoadedListener.onVideoLoaded();
            }

            @Override
            public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
                // On failure the only effect is a toast: mPlayer stays unset and the listener is
                // never called.
                Toast.makeText(getActivity(), "error", Toast.LENGTH_LONG).show();
            }
        });

        return v;
    }

    public void cueVideo(String id) {
        mPlayer.cueVideo(id);
    }

    public void playVideo() {
        mPlayer.play();
    }
}
