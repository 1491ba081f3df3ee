/*
 * Tests the new-video alarm. The settings switch cancels and reschedules it, and firing it posts a
 * notification only when the channel's newest upload differs from the one stored in
 * PreferenceManager. Tapping the notification plays the stored video, and a boot broadcast
 * schedules the alarm again.
 */
package com.solvalor.dotavine;

import static com.solvalor.dotavine.host.AppHost.open;
import static com.solvalor.dotavine.host.AppHost.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.solvalor.dotavine.activity.SingleVideoViewActivity;
import com.solvalor.dotavine.model.Video;
import com.solvalor.dotavine.utils.AlarmManagerController;
import com.solvalor.dotavine.utils.PreferenceManager;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowMediaPlayer;

public class NotificationServiceTest extends AppTestCase {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void freshProcess() throws Exception {
        // Each test is a new process: the controller's cached alarm parts start out empty again.
        for (String name : new String[] {"intent", "sender", "am"}) {
            Field field = AlarmManagerController.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
        // Gives every media source a 300 ms duration and no preparation delay, so any sound the
        // app plays has media info under Robolectric's player.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
    }

    private ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    }

    private List<Notification> notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    /** Launches the app and fires the alarm that it scheduled. */
    private void fireTheAppsAlarm() throws Exception {
        Robolectric.setupActivity(DotaVineMainActivity.class);
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().peekNextScheduledAlarm();
        assertEquals(5 * 60 * 1000, alarm.interval);
        // Sending the alarm's PendingIntent runs what the alarm runs. settle then waits for the
        // fetch and the notification.
        alarm.operation.send();
        settle();
    }

    @Test
    public void theSettingsSwitchTurnsTheAlarmOffAndOn() throws Exception {
        Fragment settings = open(Robolectric.setupActivity(DotaVineMainActivity.class), R.id.buttonSettings);
        View on = settings.getView().findViewById(R.id.imageViewNotificationStateOn);
        View off = settings.getView().findViewById(R.id.imageViewNotificationStateOff);
        View state = settings.getView().findViewById(R.id.linearLayoutState);

        // The setting starts on, so the first click hides the on image (8 is View.GONE), shows the
        // off image (0 is View.VISIBLE) and leaves no alarm. The second click reverses all three
        // and schedules one alarm.
        state.performClick();
        assertEquals("[8, 0, 0]", "[" + on.getVisibility() + ", " + off.getVisibility() + ", "
                + alarms().getScheduledAlarms().size() + "]");
        state.performClick();
        assertEquals("[0, 8, 1]", "[" + on.getVisibility() + ", " + off.getVisibility() + ", "
                + alarms().getScheduledAlarms().size() + "]");
        assertEquals(true, new PreferenceManager(app).getVideoNotificationServiceStatus());
    }

    @Test
    public void theAlarmPostsANotificationOfTheNewestVideo() throws Exception {
        fireTheAppsAlarm();
        Notification notification = notifications().get(0);
        assertEquals("Sample video 4: patch notes recap", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Tap to watch", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // Storing the newest upload is what lets a later firing with the same upload post nothing,
        // and it is what SingleVideoViewActivity reads.
        assertEquals("dvSample004", new PreferenceManager(app).getLastUpdatedVideo().getId());
    }

    @Test
    public void theSameNewestVideoPostsNothing() throws Exception {
        // Seeded with the newest sample upload's id but a shorter title, so nothing is posted even
        // though only the id matches the feed.
        new PreferenceManager(app).setLastUpdatedVideo(new Video("dvSample004", "Sample video 4", null));
        fireTheAppsAlarm();
        assertEquals(0, notifications().size());
    }

    @Test
    public void tappingTheNotificationPlaysTheAnnouncedVideo() throws Exception {
        fireTheAppsAlarm();
        notifications().get(0).contentIntent.send();
        Intent started = shadowOf(app).getNextStartedActivity();
        SingleVideoViewActivity activity = Robolectric.buildActivity(SingleVideoViewActivity.class, started).setup().get();
        settle();
        assertEquals("Sample video 4: patch notes recap", activity.getTitle().toString());
        // The YouTubePlayer log shows the cue and then the play, both with the stored video's id.
        assertEquals("[cueVideo dvSample004, play dvSample004]", logs("YouTubePlayer").toString());
    }

    @Test
    public void bootPutsTheAlarmBackInStepWithTheSetting() {
        // No activity has been launched in this test, so nothing is scheduled yet, and only the
        // boot broadcast can add the alarm.
        assertNull(alarms().peekNextScheduledAlarm());
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // Receivers run on the main looper, so idling it delivers ACTION_BOOT_COMPLETED before the
        // alarms are counted.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(1, alarms().getScheduledAlarms().size());
    }
}
