package com.solvalor.dotavine.model;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.net.URL;

/**
 * An image's address and, once fetched, its bitmap, so the image is fetched only once.
 */
public class DownloadableBitmap implements Serializable {
    private static final long serialVersionUID = 1L;
    private String imageUri;
    /**
     * Bitmap is not serializable; after deserialization this is null and the image is fetched
     * again.
     */
    private transient Bitmap bitmap;

    public void setImageUri(String imageUri) {
        this.imageUri = imageUri;
    }

    /**
     * Shows the bitmap in the view, fetching it first if it has not been fetched yet.
     */
    public void showIn(final ImageView view) {
        // setImageUri must come first. The tag marks the view's current address, so a fetch still
        // pending for an earlier address does not overwrite it.
        view.setTag(imageUri);
        // With no bitmap yet, this clears what a reused view showed before.
        view.setImageBitmap(bitmap);
        if (bitmap != null) {
            return;
        }
        // Calls made before the first fetch ends each start their own fetch; the last result to
        // arrive is the one kept.
        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... params) {
                try {
                    InputStream in = new URL(imageUri).openStream();
                    try {
                        // Data that cannot be decoded gives null, the same as a failed read.
                        return BitmapFactory.decodeStream(in);
                    } finally {
                        in.close();
                    }
                } catch (IOException e) {
                    Log.e("LOLVINE", imageUri + ": " + e);
                    return null;
                }
            }

            @Override
            protected void onPostExecute(Bitmap result) {
                // A null result leaves the holder empty, so the next showIn tries again.
                bitmap = result;
                // The row may have been reused for another image meanwhile.
                if (imageUri.equals(view.getTag())) {
                    view.setImageBitmap(result);
                }
            }
        }.execute();
    }
}
