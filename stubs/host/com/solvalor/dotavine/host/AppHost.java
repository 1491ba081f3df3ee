// Runs the app in its host here, Robolectric standing in for a device: starts StubServer on the
// sample data, launches DotaVineMainActivity, opens each screen through its control and prints
// what the screen lists. Run it with: mvn -q test -Dtest=AppHost
// The tests use its helpers to drive the app the same way.
package com.solvalor.dotavine.host;

import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;

import com.solvalor.dotavine.DotaVineMainActivity;
import com.solvalor.dotavine.R;
import com.solvalor.dotavine.model.News;
import com.solvalor.dotavine.model.Video;
import com.solvalor.dotavine.model.Wallpaper;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AppHost {

    /** Lets the app's background tasks, and what they post to the main thread, run until none is left (10 s at most). */
    public static void settle() throws InterruptedException {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        for (int i = 0; i < 500; i++) {
            main.idle();
            Object running;
            // AsyncTask runs the app's tasks one after another; it holds none once the last has posted its result.
            synchronized (AsyncTask.SERIAL_EXECUTOR) {
                running = ReflectionHelpers.getField(AsyncTask.SERIAL_EXECUTOR, "mActive");
            }
            if (running == null && main.isIdle()) {
                return;
            }
            Thread.sleep(20);
        }
    }

    /** Taps the control and returns the screen that it put in the content area, once the screen has loaded. */
    public static Fragment open(FragmentActivity activity, int controlId) throws InterruptedException {
        activity.findViewById(controlId).performClick();
        settle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    /** The screen's list once the screen has fetched what it lists. */
    public static ListView list(Fragment screen, int listId) throws InterruptedException {
        settle();
        return (ListView) screen.getView().findViewById(listId);
    }

    @Test
    public void run() throws Exception {
        HttpServer server = StubServer.start(StubServer.SAMPLE_DATA);
        try {
            DotaVineMainActivity activity = Robolectric.setupActivity(DotaVineMainActivity.class);
            ListView videos = list(open(activity, R.id.buttonVideos), R.id.listViewVideos);
            System.out.println("Videos:");
            for (int i = 0; i < videos.getCount(); i++) {
                System.out.println("  " + ((Video) videos.getItemAtPosition(i)).getTitle());
            }
            ListView news = list(open(activity, R.id.buttonNews), R.id.listViewNews);
            System.out.println("News:");
            for (int i = 0; i < news.getCount(); i++) {
                News item = (News) news.getItemAtPosition(i);
                System.out.println("  " + item.getTitle() + " <" + item.getLink() + ">");
            }
            ListView wallpapers = list(open(activity, R.id.buttonWallpapers), R.id.listViewWallPapers);
            System.out.println("Wallpapers:");
            for (int i = 0; i < wallpapers.getCount(); i++) {
                System.out.println("  " + ((Wallpaper) wallpapers.getItemAtPosition(i)).getUrl());
            }
            Fragment settings = open(activity, R.id.buttonSettings);
            System.out.println("Settings: new video notifications "
                    + (settings.getView().findViewById(R.id.imageViewNotificationStateOn).isShown() ? "on" : "off"));
        } finally {
            server.stop(0);
        }
    }
}
