/*
 * Shows each Wallpaper as a single ImageView row, with its thumbnail drawn by the wallpaper's
 * DownloadableBitmap.
 */
package com.solvalor.dotavine.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.solvalor.dotavine.R;
import com.solvalor.dotavine.model.DownloadableBitmap;
import com.solvalor.dotavine.model.Wallpaper;

import java.util.ArrayList;

/**
 * Rows of the wallpapers list: each wallpaper's thumbnail.
 */
public class WallpapersAdapter extends ArrayAdapter<Wallpaper> {

	public WallpapersAdapter(Context context, ArrayList<Wallpaper> wallpapers) {
		super(context, R.layout.row_wallpaper, wallpapers);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The row_wallpaper layout's root is cast straight to ImageView.
		ImageView row = (ImageView) (convertView != null ? convertView : LayoutInflater.from(getContext())
				.inflate(R.layout.row_wallpaper, parent, false));
		Wallpaper wallpaper = getItem(position);
		DownloadableBitmap thumbnail = wallpaper.getDownloadableBitmap();
		// The url is set on every bind, before showIn, so the holder fetches from the wallpaper's
		// url. Each wallpaper must already have been given a DownloadableBitmap.
		thumbnail.setImageUri(wallpaper.getUrl());
		thumbnail.showIn(row);
		return row;
	}
}
