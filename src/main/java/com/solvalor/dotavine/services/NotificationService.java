/*
 * Broadcast receiver fired by the repeating alarm. Each broadcast starts a GetJson task that
 * downloads the feed, limited to the configured count, and keeps the last entry as a Video. Back
 * on the main thread, that result is compared with the video stored by PreferenceManager. A new id
 * is saved, then announced with a sound and a status-bar notification that opens
 * SingleVideoViewActivity. The context from onReceive is kept in mContext, and both the task and
 * sendNotification use it after onReceive has returned.
 */
package com.solvalor.dotavine.services;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

import com.solvalor.dotavine.Constants;
import com.solvalor.dotavine.R;
import com.solvalor.dotavine.activity.SingleVideoViewActivity;
import com.solvalor.dotavine.model.Video;
import com.solvalor.dotavine.utils.MediaUtils;
import com.solvalor.dotavine.utils.PreferenceManager;
import com.solvalor.dotavine.utils.StreamUtils;
import com.solvalor.dotavine.utils.VideoUtils;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotificationService extends BroadcastReceiver {

    /**
     * Because the id is fixed, each new notification replaces the previous one instead of
     * stacking.
     */
    public static final int NOTIFICATION_ID = 1;

    /**
     * Set in onReceive before the task starts; read later by onPostExecute and sendNotification.
     */
    Context mContext;

    @Override
    public void onReceive(Context context, Intent intent) {
        mContext = context;
        new GetJson(Constants.NOTIFICATION_CONTROL_VIDEO_COUNT).execute();
    }

    private void sendNotification(Video video) {

        MediaUtils.playSound(mContext, R.raw.dota_bong_sound);

        NotificationManager mgr = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = new Notification(R.drawable.ic_launcher,
                mContext.getResources().getString(R.string.new_video_added), System.currentTimeMillis());
        Intent i = new Intent(mContext, SingleVideoViewActivity.class);
        // Request code 0 and flags 0 are used, and the intent carries no extras, so a tap opens
        // the activity without identifying the video.
        PendingIntent pend = PendingIntent.getActivity(mContext, 0, i, 0);

        notification.setLatestEventInfo(mContext, video.getTitle(),
                mContext.getResources().getString(R.string.notification_tap_to_watch), pend);
        // The notification is removed from the status bar once the user taps it.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        mgr.notify(NOTIFICATION_ID, notification);

    }

    class GetJson extends AsyncTask<Void, Void, Video> {

        private String videoCount;

        public GetJson(String videoCount) {
            this.videoCount = videoCount;
        }

        @Override
        protected Video doInBackground(Void... params) {
            HttpResponse response = null;
            Video video = null;
            // Feed prefix, then the count string, then the fixed suffix.
            String url = Constants.FEED_URL_RESULT_COUNT + videoCount + Constants.FEED_URL_PART2;
            HttpClient client = new DefaultHttpClient();
            HttpUriRequest request = new HttpGet(url);

            try {

                // getting json string from given url
                response = client.execute(request);
                String jsonString = StreamUtils.convertToString(response.getEntity().getContent());
                JSONObject object = new JSONObject(jsonString);
                JSONArray videoArray = object.getJSONObject("feed").getJSONArray("entry");

                // the last entry of the feed is the one returned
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

                    // A missing media group or an empty thumbnail array throws JSONException here.
                    // That ends the whole loop, leaving video as the last fully built entry, or
                    // null.
                    String thumbUrl = vid.getJSONObject("media$group").getJSONArray("media$thumbnail").getJSONObject(0)
                            .getString("url");
                    // Reassigned on every pass, so after the loop only the final entry remains; an
                    // empty array leaves video null and no notification follows.
                    video = new Video(id, title, thumbUrl);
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
                // Runs on success and on every caught failure, releasing the client's connections.
                client.getConnectionManager().shutdown();
            }

            return video;
        }

        @Override
        protected void onPostExecute(Video result) {
            super.onPostExecute(result);
            PreferenceManager prefManager = new PreferenceManager(mContext);
            Video lastUpdatedVideo = prefManager.getLastUpdatedVideo();
            // getLastUpdatedVideo always builds a Video, so only result needs a null check; an
            // equal id means this video was already announced.
            if (result != null && !result.getId().equals(lastUpdatedVideo.getId())) {
                // Saved before notifying; setLastUpdatedVideo also sets VideoFragment.willRefresh.
                prefManager.setLastUpdatedVideo(result);
                sendNotification(result);
            }
        }

    }

}
