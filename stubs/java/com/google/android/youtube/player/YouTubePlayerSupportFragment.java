// Stand-in for the YouTube Android Player API, which no package registry serves. The fragment
// shows a plain box where the video would be. Its player plays nothing: as a real player's
// callbacks arrive, each comes later on the main thread, it reports a cued video as loading, then
// loaded, and play as started, then ended (a video of no length). It logs each call under its tag.
package com.google.android.youtube.player;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class YouTubePlayerSupportFragment extends Fragment implements YouTubePlayer.Provider {
    static final String TAG = "YouTubePlayer";
    private final Handler main = new Handler(Looper.getMainLooper());

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View box = new View(getActivity());
        box.setBackgroundColor(Color.DKGRAY);
        return box;
    }

    @Override
    public void initialize(String developerKey, final YouTubePlayer.OnInitializedListener listener) {
        // Ignores the key and always succeeds, unlike the real API, which fails when the YouTube
        // service is missing.
        main.post(new Runnable() {
            @Override
            public void run() {
                // wasRestored is always false here, even after the activity is recreated.
                listener.onInitializationSuccess(YouTubePlayerSupportFragment.this, new Player(), false);
            }
        });
    }

    private class Player implements YouTubePlayer {
        private PlayerStateChangeListener stateListener;
        private String videoId;

        @Override
        public void cueVideo(final String id) {
            Log.i(TAG, "cueVideo " + id);
            videoId = id;
            report(new Runnable() {
                public void run() {
                    stateListener.onLoading();
                }
            });
            report(new Runnable() {
                public void run() {
                    stateListener.onLoaded(id);
                }
            });
        }

        @Override
        public void play() {
            Log.i(TAG, "play " + videoId);
            report(new Runnable() {
                public void run() {
                    stateListener.onVideoStarted();
                }
            });
            report(new Runnable() {
                public void run() {
                    stateListener.onVideoEnded();
                }
            });
        }

        @Override
        public void pause() {
            Log.i(TAG, "pause " + videoId);
        }

        @Override
        public void setPlayerStateChangeListener(PlayerStateChangeListener listener) {
            stateListener = listener;
        }

        /**
         * The listener is dropped, so onFullscreen never fires.
         */
        @Override
        public void setOnFullscreenListener(OnFullscreenListener listener) {
        }

        /** Runs the callback later on the main thread, if a listener is set by then. */
        private void report(final Runnable callback) {
            main.post(new Runnable() {
                public void run() {
                    if (stateListener != null) {
                        callback.run();
                    }
                }
            });
        }
    }
}
