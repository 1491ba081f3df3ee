package com.solvalor.dotavine.model;

/**
 * One wallpaper thumbnail: its address, its file name and its bitmap holder.
 */
public class Wallpaper {
    private String url;
    private String name;
    /**
     * Null until setDownloadableBitmap is called; WallpapersAdapter uses it without a check.
     */
    private DownloadableBitmap downloadableBitmap;

    public Wallpaper(String url, String name) {
        this.url = url;
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public DownloadableBitmap getDownloadableBitmap() {
        return downloadableBitmap;
    }

    public void setDownloadableBitmap(DownloadableBitmap downloadableBitmap) {
        this.downloadableBitmap = downloadableBitmap;
    }
}
