/*
 * run starts an AsyncTask whose background thread downloads the feed for mVideoCount entries and
 * parses every entry into a Video. The list is wrapped in a Library named by username. That
 * Library reaches the Handler in a Message whose bundle uses the LIBRARY key, sent straight from
 * the background thread. When the download or parsing fails, nothing is sent, so the Handler hears
 * nothing at all.
 */
package com.solvalor.dotavine.utils;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.solvalor.dotavine.Constants;
import com.solvalor.dotavine.db.SQLiteHelperVideos;
import com.solvalor.dotavine.model.Video;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Retrieves the video feed and posts it to the Handler specified. It sends
 * the videos as a Library in a bundle with the key: Library
 * 
 */
public class GetYouTubeUserVideosTask implements Runnable {

    private final Handler replyTo;
    private final String username;
    public static final String LIBRARY = "Library";
    SQLiteHelperVideos db;
    /**
     * Kept as a string because it is concatenated into the URL; the four-argument constructor
     * replaces it.
     */
    private String mVideoCount = "50";

    /**
     * Creates a new task that can be run from a background service.
     * 
     * @param replyTo
     *            Handler that should receive the result.
     * @param username
     *            Name given to the resulting library.
     * @param context
     *            Context of the caller, used to open the videos database.
     */
    public GetYouTubeUserVideosTask(Handler replyTo, String username, Context context) {
        this.replyTo = replyTo;
        this.username = username;
        db = new SQLiteHelperVideos(context);
    }

    public GetYouTubeUserVideosTask(Handler replyTo, String username, Context context, String videoCount) {
        this.replyTo = replyTo;
        this.username = username;
        db = new SQLiteHelperVideos(context);
        mVideoCount = videoCount;
    }

    @Override
    public void run() {
        // Only starts the task, so run returns before any result is posted.
        new GetJson().execute();
    }

    class GetJson extends AsyncTask<Void, Void, HttpResponse> {

        @Override
        protected HttpResponse doInBackground(Void... params) {
            // Feed prefix, then the count string, then the fixed suffix.
            String url = Constants.FEED_URL_RESULT_COUNT + mVideoCount + Constants.FEED_URL_PART2;
            HttpClient client = new DefaultHttpClient();
            HttpUriRequest request = new HttpGet(url);
            HttpResponse response = null;
            try {

                // getting json string from given url
                response = client.execute(request);
                String jsonString = StreamUtils.convertToString(response.getEntity().getContent());
                JSONObject object = new JSONObject(jsonString);
                JSONArray videoArray = object.getJSONObject("feed").getJSONArray("entry");

                // create libs according to json. 
                List<Video> videos = new ArrayList<>();
                for (int i = 0; i < videoArray.length(); i++) {
                    JSONObject vid = videoArray.getJSONObject(i);
                    String title = vid.getJSONObject("title").getString("$t");
                    // Fallback id kept when the entry has no id object; getIdFromLink returns the
                    // same value when the link lacks a /videos/ segment.
                    String id = "3nE2eFvUb6Q";
                    try {
                        id = vid.getJSONObject("id").getString("$t");
                        id = VideoUtils.getIdFromLink(id);
                    } catch (JSONException e) {

                    }

                    // A missing media group or an empty thumbnail array throws JSONException. That
                    // aborts the whole parse, so no partial list is ever sent.
                    String thumbUrl = vid.getJSONObject("media$group").getJSONArray("media$thumbnail").getJSONObject(0)
                            .getString("url");
                    Video video = new Video(id, title, thumbUrl);
                    videos.add(video);
                }

                Library lib = new Library(username, videos);
                Bundle data = new Bundle();
                data.putSerializable(LIBRARY, lib);
                // The Message has no what or arg values set, so the receiver can only identify it
                // by the LIBRARY bundle key.
                Message msg = Message.obtain();
                msg.setData(data);
                // With a null Handler the feed is still downloaded and parsed, and then the result
                // is dropped.
                if (replyTo != null) {
                    replyTo.sendMessage(msg);
                }

            } catch (ClientProtocolException e) {
                Log.e("LOLVINE", String.valueOf(e.getMessage()));
            } catch (IOException e) {
                Log.e("LOLVINE", String.valueOf(e.getMessage()));
            } catch (JSONException e) {
                Log.e("LOLVINE", String.valueOf(e.getMessage()));
            } catch (NullPointerException np) {
                Log.e("LOLVINE", String.valueOf(np.getMessage()));
            } finally {
                client.getConnectionManager().shutdown();
            }

            // By this point the entity has been read and the connection manager shut down;
            // onPostExecute ignores the value.
            return response;
        }

        @Override
        protected void onPostExecute(HttpResponse result) {
            // Nothing is done on the main thread; delivery already happened in doInBackground.
            super.onPostExecute(result);

        }

    }
}
