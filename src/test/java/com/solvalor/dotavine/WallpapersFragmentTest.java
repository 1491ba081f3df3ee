/*
 * Tests the wallpapers screen. Ten thumbnails are listed, a row's thumbnail is fetched at 80
 * pixels wide, and a tapped row opens WallpaperActivity on the full-size image of its number.
 */
package com.solvalor.dotavine;

import static com.solvalor.dotavine.host.AppHost.list;
import static com.solvalor.dotavine.host.AppHost.open;
import static com.solvalor.dotavine.host.AppHost.settle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.ListView;

import com.solvalor.dotavine.activity.WallpaperActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class WallpapersFragmentTest extends AppTestCase {

    /**
     * Reads the width of the bitmap the view currently shows, and fails if none has been drawn
     * yet.
     */
    private static int shownWidth(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth();
    }

    @Test
    public void showsTenThumbnailsAndOpensTheTappedWallpaper() throws Exception {
        DotaVineMainActivity activity = Robolectric.setupActivity(DotaVineMainActivity.class);
        ListView list = list(open(activity, R.id.buttonWallpapers), R.id.listViewWallPapers);
        assertEquals(10, list.getCount());
        ImageView thumbnail = (ImageView) list.getAdapter().getView(2, null, list);
        settle();
        assertEquals(80, shownWidth(thumbnail));

        // Row position 2 opens wallpaper number 3, since 160 + 3 = 163 is the width expected
        // below, so wallpaper numbers count from 1.
        list.performItemClick(null, 2, 2);
        WallpaperActivity page = Robolectric.buildActivity(WallpaperActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        settle();
        // Wallpaper N of the sample data is 160 + N pixels wide.
        assertEquals(163, shownWidth((ImageView) page.findViewById(R.id.imageViewWallpaper)));
    }
}
