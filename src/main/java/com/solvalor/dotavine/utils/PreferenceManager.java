/*
 * Wraps the app's default SharedPreferences with typed getters and setters for the notification
 * switch, the ad flag and the last announced video. Every setter writes through the single Editor
 * made in the constructor and commits synchronously before returning.
 */
package com.solvalor.dotavine.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.solvalor.dotavine.fragments.VideoFragment;
import com.solvalor.dotavine.model.Video;

public class PreferenceManager {
    
    public static String SHARED_PREFS_VIDEO_SERVICE_KEY = "video_notification";
    public static String SHARED_PREFS_FIRST_RUN = "first_run";
    public static String SHARED_PREFS_LAST_UPDATED_VIDEO_ID = "video_id";
    public static String SHARED_PREFS_LAST_UPDATED_VIDEO_TITLE = "video_title";
    public static String SHARED_PREFS_LAST_UPDATED_VIDEO_URL = "video_url";
    public static String SHARED_PREFS_WILL_AD_SHOWED = "ad_showed";

    private SharedPreferences pref;
    private SharedPreferences.Editor editor;

    public PreferenceManager(Context context) {
        pref = android.preference.PreferenceManager.getDefaultSharedPreferences(context);
        editor = pref.edit();
    }

    public void setVideoNotificationServiceStatus(boolean status) {
        editor.putBoolean(SHARED_PREFS_VIDEO_SERVICE_KEY, status);
        editor.commit();
    }
    
    public boolean getVideoNotificationServiceStatus() {
        // Defaults to true, so notifications stay on until explicitly turned off.
        return pref.getBoolean(SHARED_PREFS_VIDEO_SERVICE_KEY, true);
    }
    
    public void setLastUpdatedVideo(Video video) {
        // Side effect: every save also sets the static VideoFragment.willRefresh flag.
        VideoFragment.willRefresh = true;
        editor.putString(SHARED_PREFS_LAST_UPDATED_VIDEO_ID, video.getId());
        editor.putString(SHARED_PREFS_LAST_UPDATED_VIDEO_TITLE, video.getTitle());
        // Video.url is never set, so this stores null.
        editor.putString(SHARED_PREFS_LAST_UPDATED_VIDEO_URL, video.getUrl());
        editor.commit();
    }
    
    public Video getLastUpdatedVideo() {
        // Rebuilt through the three-argument constructor, so the stored url lands in the thumbnail
        // slot and a new DownloadableBitmap is made. Missing keys fall back to the defaults given
        // here.
        return new Video(pref.getString(SHARED_PREFS_LAST_UPDATED_VIDEO_ID, ""),
                         pref.getString(SHARED_PREFS_LAST_UPDATED_VIDEO_TITLE, ""),
                         pref.getString(SHARED_PREFS_LAST_UPDATED_VIDEO_URL, ""));
    }
    
    public void setAdShowed(boolean isShowed) {
        editor.putBoolean(SHARED_PREFS_WILL_AD_SHOWED, isShowed);
        editor.commit();
    }
    
    public boolean getAdShowed() {
        // Defaults to true when the key has never been written.
        return pref.getBoolean(SHARED_PREFS_WILL_AD_SHOWED, true);
    }
}
