/*
 * Shows and toggles whether the video notification service is on. onCreateView reads the stored
 * flag through PreferenceManager and shows one of two status images. A tap on the state row flips
 * the stored flag and redraws. Every redraw also calls AlarmManagerController.updateAlarmState, so
 * the alarm is updated to match the stored flag; onStart sends a Google Analytics screen view.
 */
package com.solvalor.dotavine.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.solvalor.dotavine.R;
import com.solvalor.dotavine.utils.AlarmManagerController;
import com.solvalor.dotavine.utils.PreferenceManager;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;

public class SettingsFragment extends Fragment {

	LinearLayout layoutState;
	ImageView imageViewNotificationServiceStatusOn,
			imageViewNotificationServiceStatusOff;
	PreferenceManager prefManager;

	private EasyTracker mTracker;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Must exist before the first updateNotificationServiceButtons call below, which reads the
		// flag through it.
		prefManager = new PreferenceManager(getActivity());
		View v = inflater.inflate(R.layout.fragment_settings, null);
		layoutState = (LinearLayout) v.findViewById(R.id.linearLayoutState);
		imageViewNotificationServiceStatusOn = (ImageView) v
				.findViewById(R.id.imageViewNotificationStateOn);
		imageViewNotificationServiceStatusOff = (ImageView) v
				.findViewById(R.id.imageViewNotificationStateOff);
		// Draws the initial state from the stored flag.
		updateNotificationServiceButtons();

		layoutState.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Flips the stored flag: true becomes false and false becomes true.
				if (prefManager.getVideoNotificationServiceStatus()) {
					prefManager.setVideoNotificationServiceStatus(false);
				} else {
					prefManager.setVideoNotificationServiceStatus(true);
				}
				// Re-reads the flag just written, so the images match what was stored.
				updateNotificationServiceButtons();
			}
		});

		mTracker = EasyTracker.getInstance(getActivity());
		return v;
	}

	@Override
	public void onStart() {
		super.onStart();
		mTracker.activityStart(getActivity());
		mTracker.set("&cd", getClass().getSimpleName());
		mTracker.send(MapBuilder.createAppView().build());
	}

	/**
	 * Exactly one of the two images is visible: "on" when the stored flag is true, "off"
	 * otherwise.
	 */
	private void updateNotificationServiceButtons() {
		boolean isActive = prefManager.getVideoNotificationServiceStatus();
		if (isActive) {
			imageViewNotificationServiceStatusOn.setVisibility(View.VISIBLE);
			imageViewNotificationServiceStatusOff.setVisibility(View.GONE);

		} else {
			imageViewNotificationServiceStatusOn.setVisibility(View.GONE);
			imageViewNotificationServiceStatusOff.setVisibility(View.VISIBLE);

		}
		// Runs on every refresh, including the first one in onCreateView, not only after a tap.
		AlarmManagerController.updateAlarmState(getActivity());
	}
}
