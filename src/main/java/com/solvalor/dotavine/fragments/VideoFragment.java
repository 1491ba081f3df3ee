/*
 * Plays a YouTube channel's videos through a list filled by GetYouTubeUserVideosTask and an
 * embedded YouTubePlayerSupportFragment found by id. onCreateView starts the fetch, whose Handler
 * fills the list, and initializes the player. A tap cues the chosen video, and onLoaded plays it
 * unless the player is fullscreen. When a video ends, an interstitial ad is requested on every
 * second end, counted through a stored flag, and shown as soon as it arrives. The player, adapter
 * and video list are static, so all instances of this fragment share them.
 */
package com.solvalor.dotavine.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.solvalor.dotavine.Constants;
import com.solvalor.dotavine.DotaVineMainActivity;
import com.solvalor.dotavine.R;
import com.solvalor.dotavine.adapters.VideosListAdapter;
import com.solvalor.dotavine.model.Video;
import com.solvalor.dotavine.utils.GetYouTubeUserVideosTask;
import com.solvalor.dotavine.utils.Library;
import com.solvalor.dotavine.utils.PreferenceManager;
import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.InterstitialAd;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;

import java.util.List;

public class VideoFragment extends Fragment implements
		YouTubePlayer.OnFullscreenListener, AdListener {
	/**
	 * Null until player initialization succeeds; initializeVideoView resets it to null first.
	 */
	public static YouTubePlayer mPlayer;
	public YouTubePlayerSupportFragment youTubePlayerFragment;
	private ListView listViewVideos;
	public static VideosListAdapter videoAdapter;
	public static boolean willRefresh = false;
	static List<Video> videoList;
	static List<Video> videoListt;
	Handler responseHandler;
	private YouTubePlayer.PlayerStateChangeListener mPlayerStateChangeListener;
	private InterstitialAd mInterstitialAd;
	private boolean isFullScreen = false;
	private PreferenceManager mPrefManager;
	private EasyTracker mTracker;
	/**
	 * True after an interstitial is shown; a new cue or a player ad start clears it. While it is
	 * true, a video end requests no ad.
	 */
	private boolean isAdShowed = false;
	YouTubePlayer.OnFullscreenListener mFullScreenListener;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mPrefManager = new PreferenceManager(getActivity());
		View v = inflater.inflate(R.layout.fragment_videos,
				null);
		listViewVideos = (ListView) v.findViewById(R.id.listViewVideos);
		willRefresh = true;
		responseHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// The list is filled only when the task posts a Message whose data holds a Library
				// under the key GetYouTubeUserVideosTask.LIBRARY.
				populateListWithVideos(msg);
			}

			private void populateListWithVideos(Message msg) {
				// The user may have left this screen before the feed arrived.
				if (getActivity() == null) {
					return;
				}
				Library lib = (Library) msg.getData().get(GetYouTubeUserVideosTask.LIBRARY);
				// Replaces the static list; row taps index into this same list, so positions match
				// the adapter's rows.
				videoList = lib.getVideos();
				videoAdapter = new VideosListAdapter(getActivity(), videoList);
				listViewVideos.setAdapter(videoAdapter);
			}
		};
		GetYouTubeUserVideosTask task = new GetYouTubeUserVideosTask(
				responseHandler, Constants.CHANNEL_USERNAME, getActivity()
						.getApplicationContext(), Constants.VIDEO_LIST_COUNT);
		// run() starts the fetch as an AsyncTask; its result reaches responseHandler on this thread.
		task.run();
		listViewVideos.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// mPlayer stays null until player init succeeds; a tap before that cues nothing.
				if (mPlayer == null) {
					return;
				}
				mPlayer.cueVideo(videoList.get(position).getId());
				// Clears the flag so the end of this newly cued video can count toward the next
				// ad.
				isAdShowed = false;
			}

		});

		initializeVideoView();

		mFullScreenListener = new YouTubePlayer.OnFullscreenListener() {

			@Override
			public void onFullscreen(boolean isFullScreen) {
				// Recorded so onLoaded can choose between play and pause.
				VideoFragment.this.isFullScreen = isFullScreen;

			}
		};
		mPlayerStateChangeListener = new YouTubePlayer.PlayerStateChangeListener() {

			@Override
			public void onLoading() {
			}

			@Override
			public void onLoaded(String videoId) {
				// A cued video starts playing inline but is paused when the player is fullscreen.
				if (!isFullScreen) {
					mPlayer.play();
				} else {
					mPlayer.pause();
				}
			}

			@Override
			public void onAdStarted() {
				isAdShowed = false;

			}

			@Override
			public void onVideoStarted() {

			}

			@Override
			public void onVideoEnded() {
				// Worked example: with isAdShowed false, a stored flag of false is set to true and
				// no ad loads; at the next end it is true, so it is set back to false and an ad is
				// requested. Ads are therefore requested on alternate ends.
				if (isAdShowed) {
				} else {
					if (!mPrefManager.getAdShowed()) {
						mPrefManager.setAdShowed(true);
					} else {
						mPrefManager.setAdShowed(false);
						mInterstitialAd = new InterstitialAd(getActivity(),
								Constants.AD_KEY);
						AdRequest request = new AdRequest();
						mInterstitialAd.loadAd(request);
						// When the ad arrives, onReceiveAd on this fragment shows it.
						mInterstitialAd.setAdListener(VideoFragment.this);
					}
				}

			}

			@Override
			public void onError(YouTubePlayer.ErrorReason errorReason) {

			}
		};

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

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The static flag isActivityFinish, set true by this fragment's onFullscreen, skips
		// removal of the player fragment. Otherwise the player fragment is removed, and any
		// exception is only logged.
		if (!DotaVineMainActivity.isActivityFinish) {
			try {
				youTubePlayerFragment = (YouTubePlayerSupportFragment) getActivity()
						.getSupportFragmentManager().findFragmentById(
								R.id.youtube_fragment);
				if (youTubePlayerFragment != null) {

					getFragmentManager().saveFragmentInstanceState(
							youTubePlayerFragment);
					getFragmentManager().beginTransaction()
							.remove(youTubePlayerFragment).commit();

				}
			} catch (Exception e) {
				Log.v("DestroyView - ", String.valueOf(e.getMessage()));
			}
		}
	}

	private void initializeVideoView() {
		try {
			// Both are reset before the lookup, so if initialization fails mPlayer stays null and
			// list taps do nothing.
			youTubePlayerFragment = null;
			mPlayer = null;
			// Looks the player fragment up through DotaVineMainActivity.CONTEXT rather than
			// getActivity().
			youTubePlayerFragment = (YouTubePlayerSupportFragment) DotaVineMainActivity.CONTEXT
					.getSupportFragmentManager().findFragmentById(
							R.id.youtube_fragment);

			youTubePlayerFragment.initialize(Constants.YOUTUBE_DEV_KEY,
					new YouTubePlayer.OnInitializedListener() {

						@Override
						public void onInitializationFailure(YouTubePlayer.Provider arg0,
								YouTubeInitializationResult arg1) {
							Toast.makeText(getActivity(), "error",
									Toast.LENGTH_LONG).show();

						}

						@Override
						public void onInitializationSuccess(YouTubePlayer.Provider provider,
								YouTubePlayer player, boolean wasRestored) {
							// Only from here can list taps and the state listener reach the
							// player.
							mPlayer = player;
							mPlayer.setPlayerStateChangeListener(mPlayerStateChangeListener);
							mPlayer.setOnFullscreenListener(mFullScreenListener);

						}
					});

		} catch (IllegalStateException ex) {
			// An IllegalStateException from the lookup or initialize is shown to the user as a
			// toast and not rethrown.
			Toast.makeText(getActivity(), ex.getMessage(), Toast.LENGTH_LONG)
					.show();
		}

	}

	public void getUserYouTubeFeed(View v) {

	}

	@Override
	public void onDismissScreen(Ad arg0) {

	}

	@Override
	public void onFailedToReceiveAd(Ad arg0, AdRequest.ErrorCode arg1) {

	}

	@Override
	public void onFullscreen(boolean isFullscreen) {
		// Makes onDestroyView skip removing the player fragment.
		DotaVineMainActivity.isActivityFinish = true;

	}

	@Override
	public void onLeaveApplication(Ad arg0) {

	}

	@Override
	public void onPresentScreen(Ad arg0) {

	}

	@Override
	public void onReceiveAd(Ad arg0) {
		// Shown as soon as it loads; setting isAdShowed stops the next video end from requesting
		// another ad.
		mInterstitialAd.show();
		isAdShowed = true;
	}

}
