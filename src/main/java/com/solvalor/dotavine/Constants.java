package com.solvalor.dotavine;

/**
 * Addresses, keys and extras shared by the screens and the notification service.
 */
public class Constants {
    /**
     * Goes into the feed address between the users path and the uploads part.
     */
    public static final String CHANNEL_USERNAME = "dota2";
    /** The channel's uploads in YouTube's JSON feed; the result count goes between the two parts. */
    public static final String FEED_URL_RESULT_COUNT = "http://gdata.youtube.com/feeds/api/users/"
            + CHANNEL_USERNAME + "/uploads?max-results=";
    /**
     * Appended after the result count: FEED_URL_RESULT_COUNT + VIDEO_LIST_COUNT + this ends in
     * "uploads?max-results=25&alt=json".
     */
    public static final String FEED_URL_PART2 = "&alt=json";
    /**
     * The counts are strings because they are joined into the feed address as text.
     */
    public static final String VIDEO_LIST_COUNT = "25";
    public static final String NOTIFICATION_CONTROL_VIDEO_COUNT = "1";
    public static final String NEWS_URL = "http://blog.dota2.com/feed/";
    public static final String EXTRA_KEY_URL = "extra_url";
    /**
     * The extra carries the wallpaper's number, which WallpaperActivity turns into "<number>.jpg".
     */
    public static final String EXTRA_KEY_IMAGE_URL_WALLPAPERS = "extra_wallpaper_number";
    /** Placeholder: put the app's AdMob interstitial unit id here. */
    public static final String AD_KEY = "PLACEHOLDER_ADMOB_UNIT_ID";
    /** Placeholder: put the app's YouTube Data API developer key here. */
    public static final String YOUTUBE_DEV_KEY = "PLACEHOLDER_YOUTUBE_DEVELOPER_KEY";
}
