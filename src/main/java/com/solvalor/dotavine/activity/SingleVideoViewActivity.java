/*
 * Reads the stored last-updated video from PreferenceManager and titles the screen with it. Once
 * the player fragment reports itself loaded, it cues that video's id and plays it.
 */
package com.solvalor.dotavine.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.solvalor.dotavine.R;
import com.solvalor.dotavine.model.Video;
import com.solvalor.dotavine.player.VideoFragmentLoadListener;
import com.solvalor.dotavine.player.VideoView;
import com.solvalor.dotavine.utils.PreferenceManager;

/**
 * Plays the video that the last new-video notification announced.
 */
public class SingleVideoViewActivity extends FragmentActivity implements VideoFragmentLoadListener {

	private Video mVideo;
	private VideoView mVideoView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// onVideoLoaded reads this field and mVideoView, so both must be set here in onCreate
		// before it runs.
		mVideo = new PreferenceManager(this).getLastUpdatedVideo();
		setTitle(mVideo.getTitle());
		setContentView(R.layout.activity_single_video);
		mVideoView = (VideoView) getSupportFragmentManager().findFragmentById(R.id.videoView);
	}

	@Override
	public void onVideoLoaded() {
		mVideoView.cueVideo(mVideo.getId());
		mVideoView.playVideo();
	}
}
