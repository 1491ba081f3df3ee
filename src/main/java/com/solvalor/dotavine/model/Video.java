/*
 * Serializable value object for one feed entry, holding an id, a title and a thumbnail address.
 * The three-argument constructor also creates a DownloadableBitmap pointed at that same address.
 */
package com.solvalor.dotavine.model;

import java.io.Serializable;

public class Video implements Serializable {
    /**
     * Fixed so that serialized instances, such as those carried inside a Library bundle, stay
     * readable while the fields remain compatible.
     */
    private static final long serialVersionUID = 1L;
    private String url;
    private String title;
    private String imageUrl;
    private String id;
    private DownloadableBitmap downloadableBitmap;

    public Video() {
        super();
    }

    /**
     * Unlike the no-argument constructor, this one always creates downloadableBitmap.
     */
    public Video(String id, String title, String thumbUrl) {
        super();
        this.title = title;
        this.imageUrl = thumbUrl;
        this.id = id;
        downloadableBitmap = new DownloadableBitmap();
        downloadableBitmap.setImageUri(thumbUrl);
    }

    public DownloadableBitmap getDownloadableBitmap() {
        return downloadableBitmap;
    }

    public void setDownloadableBitmap(DownloadableBitmap thumbImage) {
        this.downloadableBitmap = thumbImage;
    }

    public String getTitle() {
        return title;
    }

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Returns imageUrl, which is the value passed as thumbUrl to the constructor.
     */
    public String getThumbUrl() {
        return imageUrl;
    }
}
