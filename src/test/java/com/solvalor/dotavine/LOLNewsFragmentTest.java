/*
 * Drives the news screen against the sample feed served by StubServer. It checks that three items
 * are listed, a tapped row opens its link in WebViewActivity, nothing is duplicated after the view
 * is rebuilt, and the list is empty when the feed cannot be read.
 */
package com.solvalor.dotavine;

import static com.solvalor.dotavine.host.AppHost.list;
import static com.solvalor.dotavine.host.AppHost.open;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.solvalor.dotavine.activity.WebViewActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;

public class LOLNewsFragmentTest extends AppTestCase {
    @Rule
    public TemporaryFolder emptyData = new TemporaryFolder();

    @Test
    public void listsTheFeedsItemsAndOpensTheTappedOnesLink() throws Exception {
        DotaVineMainActivity activity = Robolectric.setupActivity(DotaVineMainActivity.class);
        ListView list = list(open(activity, R.id.buttonNews), R.id.listViewNews);
        assertEquals(3, list.getCount());
        assertEquals("Sample news 2: new patch released",
                ((TextView) list.getAdapter().getView(1, null, list)).getText().toString());
        // Position 1 is the second row, the one whose title was just checked, so the link expected
        // below is that item's.
        list.performItemClick(null, 1, 1);
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals("http://blog.dota2.com/2026/11/sample-news-2/",
                shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void aViewCreatedAgainListsEachItemOnce() throws Exception {
        DotaVineMainActivity activity = Robolectric.setupActivity(DotaVineMainActivity.class);
        Fragment news = open(activity, R.id.buttonNews);
        // Detaching and attaching makes the fragment create its view again. The list must still
        // hold three items, not six.
        activity.getSupportFragmentManager().beginTransaction().detach(news).attach(news).commit();
        assertEquals(3, list(news, R.id.listViewNews).getCount());
    }

    @Test
    public void anUnreadableFeedLeavesTheListEmpty() throws Exception {
        // Swapped before the activity starts, so the news fetch meets the empty folder.
        serve(emptyData.getRoot());
        DotaVineMainActivity activity = Robolectric.setupActivity(DotaVineMainActivity.class);
        assertEquals(0, list(open(activity, R.id.buttonNews), R.id.listViewNews).getCount());
    }
}
