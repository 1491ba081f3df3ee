/*
 * Checks the main activity's screen switching. It opens on videos and records itself as CONTEXT,
 * and each control puts its own screen in the content area, even when screens are left before
 * their lists arrive.
 */
package com.solvalor.dotavine;

import static com.solvalor.dotavine.host.AppHost.open;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.solvalor.dotavine.fragments.LOLNewsFragment;
import com.solvalor.dotavine.fragments.SettingsFragment;
import com.solvalor.dotavine.fragments.VideoFragment;
import com.solvalor.dotavine.fragments.WallpapersFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

public class DotaVineMainActivityTest extends AppTestCase {

    @Test
    public void opensOnVideosAndEachControlShowsItsScreen() throws Exception {
        DotaVineMainActivity activity = Robolectric.setupActivity(DotaVineMainActivity.class);
        assertSame(activity, DotaVineMainActivity.CONTEXT);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content) instanceof VideoFragment);
        assertTrue(open(activity, R.id.buttonNews) instanceof LOLNewsFragment);
        assertTrue(open(activity, R.id.buttonWallpapers) instanceof WallpapersFragment);
        assertTrue(open(activity, R.id.buttonSettings) instanceof SettingsFragment);
        // Back on Videos, the screen's layout, player fragment and all, is inflated again.
        assertTrue(open(activity, R.id.buttonVideos) instanceof VideoFragment);
    }

    @Test
    public void leavingScreensBeforeTheirListsArriveKeepsTheAppRunning() throws Exception {
        DotaVineMainActivity activity = Robolectric.setupActivity(DotaVineMainActivity.class);
        // The next two taps are not settled, so the videos and news screens are replaced while
        // their feed tasks are still running. The final open then waits for all of them before
        // checking.
        open(activity, R.id.buttonSettings);
        activity.findViewById(R.id.buttonVideos).performClick();
        activity.findViewById(R.id.buttonNews).performClick();
        assertTrue(open(activity, R.id.buttonWallpapers) instanceof WallpapersFragment);
    }
}
