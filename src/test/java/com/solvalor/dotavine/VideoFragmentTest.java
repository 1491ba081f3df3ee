/*
 * Tests the videos screen against the sample channel feed. It covers four uploads newest first
 * with fetched thumbnails, a tap cueing and playing its row's video, no cue without a player, ads
 * after finished videos, and no adapter for an unreadable feed.
 */
package com.solvalor.dotavine;

import static com.solvalor.dotavine.host.AppHost.list;
import static com.solvalor.dotavine.host.AppHost.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.solvalor.dotavine.fragments.VideoFragment;

import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;

public class VideoFragmentTest extends AppTestCase {
    @Rule
    public TemporaryFolder emptyData = new TemporaryFolder();

    /**
     * The main activity opens on the videos screen, so the content fragment holds this list.
     */
    private ListView videos() throws InterruptedException {
        DotaVineMainActivity activity = Robolectric.setupActivity(DotaVineMainActivity.class);
        return list(activity.getSupportFragmentManager().findFragmentById(R.id.content), R.id.listViewVideos);
    }

    @Test
    public void listsTheChannelsVideosNewestFirstWithThumbnails() throws Exception {
        ListView list = videos();
        assertEquals(4, list.getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Sample video 4: patch notes recap",
                ((TextView) row.findViewById(R.id.textViewVideoTitle)).getText().toString());
        // The thumbnail is fetched in the background, so settle waits for it before its width is
        // read. It is 120 pixels in the sample data.
        settle();
        ImageView thumbnail = (ImageView) row.findViewById(R.id.imageViewVideoThumbnail);
        assertEquals(120, ((BitmapDrawable) thumbnail.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void tappingARowCuesItsVideoAndPlaysItOnceLoaded() throws Exception {
        ListView list = videos();
        list.performItemClick(null, 2, 2);
        settle();
        assertEquals("[cueVideo dvSample002, play dvSample002]", logs("YouTubePlayer").toString());
    }

    @Test
    public void aTapWhileThePlayerIsNotReadyCuesNothing() throws Exception {
        ListView list = videos();
        // Clearing the static player means the tap must leave nothing in the YouTubePlayer log.
        VideoFragment.mPlayer = null;
        list.performItemClick(null, 0, 0);
        settle();
        assertEquals("[]", logs("YouTubePlayer").toString());
    }

    @Test
    public void anAdIsShownAfterEverySecondFinishedVideo() throws Exception {
        ListView list = videos();
        int[] adsAfterEachEnd = new int[3];
        for (int i = 0; i < 3; i++) {
            list.performItemClick(null, i, i);
            settle();
            // The InterstitialAd log size is halved with integer division after each finished
            // video, giving 1, 1 and 2. Its fourth entry, at index 3, is a show call with the unit
            // key.
            adsAfterEachEnd[i] = logs("InterstitialAd").size() / 2;
        }
        assertEquals("[1, 1, 2]", Arrays.toString(adsAfterEachEnd));
        assertEquals("show " + Constants.AD_KEY, logs("InterstitialAd").get(3));
    }

    @Test
    public void anUnreadableFeedLeavesTheListEmpty() throws Exception {
        serve(emptyData.getRoot());
        // With no feed served, the list never gets an adapter at all, not even an empty one.
        assertNull(videos().getAdapter());
    }
}
