/*
 * Fills the news list with one TextView row per News item, showing its title. It reuses the
 * recycled row whenever the list passes one in.
 */
package com.solvalor.dotavine.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.solvalor.dotavine.R;
import com.solvalor.dotavine.model.News;

import java.util.ArrayList;

/**
 * Rows of the news list: each item's title.
 */
public class NewsAdapter extends ArrayAdapter<News> {

	public NewsAdapter(Context context, ArrayList<News> news) {
		super(context, R.layout.row_news, news);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The row_news layout's root must itself be a TextView, because both the inflated and the
		// recycled view are cast straight to one.
		TextView row = (TextView) (convertView != null ? convertView : LayoutInflater.from(getContext())
				.inflate(R.layout.row_news, parent, false));
		row.setText(getItem(position).getTitle());
		return row;
	}
}
