/*
 * Builds the full-size wallpaper address from the number in the intent and hands it to a new
 * DownloadableBitmap, which fetches the image in the background and shows it.
 */
package com.solvalor.dotavine.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import com.solvalor.dotavine.Constants;
import com.solvalor.dotavine.R;
import com.solvalor.dotavine.model.DownloadableBitmap;

/**
 * Shows the full-size wallpaper whose number is passed as Constants.EXTRA_KEY_IMAGE_URL_WALLPAPERS.
 */
public class WallpaperActivity extends Activity {

	private static String WALLPAPERS_URL = "http://wallpapers.example/lolwallpapers/";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wallpaper);
		DownloadableBitmap wallpaper = new DownloadableBitmap();
		// The address is the base, then the extra, then ".jpg". An extra of "3" gives the base
		// followed by "3.jpg".
		wallpaper.setImageUri(WALLPAPERS_URL
				+ getIntent().getStringExtra(Constants.EXTRA_KEY_IMAGE_URL_WALLPAPERS) + ".jpg");
		wallpaper.showIn((ImageView) findViewById(R.id.imageViewWallpaper));
	}
}
