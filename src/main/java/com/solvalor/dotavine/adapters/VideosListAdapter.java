/*
 * Binds each Video to a row_video row, putting its title in the text view and its thumbnail
 * through the video's own DownloadableBitmap.
 */
package com.solvalor.dotavine.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvalor.dotavine.R;
import com.solvalor.dotavine.model.Video;

import java.util.List;

/**
 * Rows of the videos list: each video's thumbnail and title.
 */
public class VideosListAdapter extends ArrayAdapter<Video> {

	public VideosListAdapter(Context context, List<Video> videos) {
		super(context, R.layout.row_video, videos);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView != null ? convertView : LayoutInflater.from(getContext())
				.inflate(R.layout.row_video, parent, false);
		Video video = getItem(position);
		((TextView) row.findViewById(R.id.textViewVideoTitle)).setText(video.getTitle());
		// A recycled row may still be waiting on another video's thumbnail. showIn tags the view
		// with this address, so a late result for the old image is not drawn here.
		video.getDownloadableBitmap().showIn((ImageView) row.findViewById(R.id.imageViewVideoThumbnail));
		return row;
	}
}
