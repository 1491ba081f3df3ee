package com.solvalor.dotavine;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.solvalor.dotavine.fragments.LOLNewsFragment;
import com.solvalor.dotavine.fragments.SettingsFragment;
import com.solvalor.dotavine.fragments.VideoFragment;
import com.solvalor.dotavine.fragments.WallpapersFragment;
import com.solvalor.dotavine.utils.AlarmManagerController;

/**
 * The start: opens on the videos screen and switches the content area between the videos, news,
 * wallpapers and settings screens.
 */
public class DotaVineMainActivity extends FragmentActivity implements View.OnClickListener {

	/** The running activity; the fragments look up the player fragment through it. */
	public static DotaVineMainActivity CONTEXT;
	/** True once the activity is finishing. */
	public static boolean isActivityFinish = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set on every creation, so the fragments reach this instance and not one that has gone.
		CONTEXT = this;
		// The static outlives a finished instance in the same process, so it is reset here.
		isActivityFinish = false;
		setContentView(R.layout.activity_main);
		findViewById(R.id.buttonVideos).setOnClickListener(this);
		findViewById(R.id.buttonNews).setOnClickListener(this);
		findViewById(R.id.buttonWallpapers).setOnClickListener(this);
		findViewById(R.id.buttonSettings).setOnClickListener(this);
		// Each launch brings the alarm into line with the saved setting; the notification tests
		// rely on a launch scheduling it.
		AlarmManagerController.updateAlarmState(this);
		// On recreation the fragment manager has already restored the shown screen; adding videos
		// here would replace it.
		if (savedInstanceState == null) {
			showScreen(new VideoFragment());
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.buttonNews:
			showScreen(new LOLNewsFragment());
			break;
		case R.id.buttonWallpapers:
			showScreen(new WallpapersFragment());
			break;
		case R.id.buttonSettings:
			showScreen(new SettingsFragment());
			break;
		// Covers buttonVideos and any other view given this listener.
		default:
			showScreen(new VideoFragment());
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// True only when the activity is leaving for good, not when it is only paused.
		isActivityFinish = isFinishing();
	}

	private void showScreen(Fragment screen) {
		Fragment shown = getSupportFragmentManager().findFragmentById(R.id.content);
		// The control of the screen already shown leaves it as it is.
		if (shown == null || shown.getClass() != screen.getClass()) {
			// commit() runs later on the main thread, so a tap before it runs still compares
			// against the old screen.
			getSupportFragmentManager().beginTransaction().replace(R.id.content, screen).commit();
		}
	}
}
