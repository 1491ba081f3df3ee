/*
 * Shows a news list read from an RSS feed and opens a tapped item's link in WebViewActivity.
 * onCreateView clears mNewsList and starts GetXmlData, whose background step turns each <item>
 * into a News with a title and a link and appends it to that list. onPostExecute then wraps the
 * same list in a NewsAdapter and wires row taps. onStart sends a Google Analytics screen view each
 * time the fragment starts.
 */
package com.solvalor.dotavine.fragments;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.solvalor.dotavine.Constants;
import com.solvalor.dotavine.R;
import com.solvalor.dotavine.activity.WebViewActivity;
import com.solvalor.dotavine.adapters.NewsAdapter;
import com.solvalor.dotavine.model.News;
import com.solvalor.dotavine.utils.XmlParser;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;

import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class LOLNewsFragment extends Fragment {
	/**
	 * The background task appends to this list; each onCreateView clears it before fetching the
	 * feed again.
	 */
	private ArrayList<News> mNewsList = new ArrayList<News>();
	private ListView mListViewNews;
	private NewsAdapter mAdapter;

	// rss-feed node names
	static final String KEY_ITEM = "item";
	static final String KEY_TITLE = "title";
	static final String KEY_LINK = "link";
	static final String KEY_DESCRIPTION = "description";

	/**
	 * Set in onCreateView, which the fragment lifecycle runs before onStart, so onStart can use
	 * it.
	 */
	private EasyTracker mTracker;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_news, null);
		mListViewNews = (ListView) v.findViewById(R.id.listViewNews);

		mTracker = EasyTracker.getInstance(getActivity());

		// The task appends instead of replacing, so without this clear a recreated view would list
		// every item twice.
		mNewsList.clear();
		new GetXmlData().execute();
		return v;
	}

	@Override
	public void onStart() {
		super.onStart();
		// Starts the tracker for the host activity, sets the "&cd" field to this class's simple
		// name and sends an app view hit.
		mTracker.activityStart(getActivity());
		mTracker.set("&cd", getClass().getSimpleName());
		mTracker.send(MapBuilder.createAppView().build());
	}

	// AsyncTask to getXml data via http
	private class GetXmlData extends AsyncTask<Void, Void, ArrayList<News>> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected ArrayList<News> doInBackground(Void... params) {
			// Any exception from fetching or parsing is swallowed, so the list keeps the items
			// added before the failure (possibly none), and onPostExecute still shows them.
			try {
				XmlParser parser = new XmlParser();
				Document doc = parser.getDomElement(Constants.NEWS_URL); // getting
																			// DOM
																			// element
				NodeList nl = doc.getElementsByTagName(KEY_ITEM);

				// looping through all item nodes <item>
				for (int i = 0; i < nl.getLength(); i++) {

					News news = new News();

					// getElementsByTagName only matches elements, so the cast holds for every
					// node.
					Element e = (Element) nl.item(i);

					news.setTitle(parser.getValue(e, KEY_TITLE));
					news.setLink(parser.getValue(e, KEY_LINK));
					mNewsList.add(news);

				}

			} catch (Exception e) {
			}
			// Returns the shared list, so onPostExecute's result and mNewsList are the same
			// object.
			return mNewsList;
		}

		@Override
		protected void onPostExecute(ArrayList<News> result) {
			// The user may have left this screen before the feed arrived.
			if (getActivity() == null) {
				return;
			}
			mAdapter = new NewsAdapter(getActivity(), mNewsList);
			mListViewNews.setAdapter(mAdapter);

			mListViewNews.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {

					Intent intent = new Intent(getActivity(),
							WebViewActivity.class);
					// The tapped row's News link is passed under EXTRA_KEY_URL for WebViewActivity
					// to open.
					intent.putExtra(Constants.EXTRA_KEY_URL, mAdapter.getItem(
							position).getLink());
					startActivity(intent);

				}

			});

		}
	}

}
