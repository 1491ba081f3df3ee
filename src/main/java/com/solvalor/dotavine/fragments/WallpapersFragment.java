/*
 * Lists ten wallpaper thumbnails and opens WallpaperActivity for the one tapped. onCreateView
 * builds Wallpaper entries numbered 1 to 10, each with a thumbnail address, a file name and its
 * own DownloadableBitmap, and hands them to WallpapersAdapter. A tap sends only the wallpaper's
 * number, as text, to WallpaperActivity. onStart sends a Google Analytics screen view.
 */
package com.solvalor.dotavine.fragments;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.solvalor.dotavine.Constants;
import com.solvalor.dotavine.R;
import com.solvalor.dotavine.activity.WallpaperActivity;
import com.solvalor.dotavine.adapters.WallpapersAdapter;
import com.solvalor.dotavine.model.DownloadableBitmap;
import com.solvalor.dotavine.model.Wallpaper;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

public class WallpapersFragment extends Fragment {

	/**
	 * Base for thumbnail addresses; each entry appends its number and ".jpg".
	 */
	private static String THUMBNAILS_URL = "http://wallpapers.example/lolwallpapers/thumbnails/";
	/**
	 * Static, so all instances share it; each onCreateView replaces it with a new list.
	 */
	private static ArrayList<Wallpaper> mWallPaperList;
	private ListView mListView;
	private WallpapersAdapter mWallpapersAdapter;
	private EasyTracker mTracker;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_wallpapers, null);
		mListView = (ListView) v.findViewById(R.id.listViewWallPapers);

		mWallPaperList = new ArrayList<Wallpaper>();

		// Worked example: i = 0 gives the address THUMBNAILS_URL + "1.jpg" and the name "1.jpg",
		// and i = 9 gives "10.jpg", so there are ten entries in file order.
		for (int i = 0; i < 10; i++) {
			Wallpaper w = new Wallpaper(THUMBNAILS_URL + Integer.toString(i + 1)
					+ ".jpg", Integer.toString(i + 1) + ".jpg");
			// Each entry gets its own DownloadableBitmap rather than a shared one.
			w.setDownloadableBitmap(new DownloadableBitmap());
			mWallPaperList.add(w);
		}
		mWallpapersAdapter = new WallpapersAdapter(getActivity(),
				mWallPaperList);

		mListView.setAdapter(mWallpapersAdapter);

		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				Intent intent = new Intent(getActivity(),
						WallpaperActivity.class);
				// position + 1 maps row 0 to "1", matching the number in that row's thumbnail file
				// name; the full address is not passed.
				intent.putExtra(Constants.EXTRA_KEY_IMAGE_URL_WALLPAPERS, Integer.toString(position+1));
				startActivity(intent);

			}

		});

		// Set before onStart runs, which uses it to report the screen view.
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

	private Bitmap downloadImage(String fileurl) {
		Bitmap bitmap = null;
		URL myfileurl = null;

		try {
			myfileurl = new URL(fileurl);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}

		try {
			HttpURLConnection conn = (HttpURLConnection) myfileurl
					.openConnection();
			conn.setDoInput(true);
			conn.connect();
			int length = conn.getContentLength();

			int[] bitmapData = new int[length];
			byte[] bitmapData2 = new byte[length];
			InputStream is = conn.getInputStream();

			BitmapFactory.Options options = new BitmapFactory.Options();
			bitmap = BitmapFactory.decodeStream(is, null, options);

		} catch (IOException e) {
			e.printStackTrace();
		}

		return bitmap;
	}

}
