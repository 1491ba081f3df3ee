package com.solvalor.dotavine.utils;

import com.solvalor.dotavine.model.Video;

import java.io.Serializable;
import java.util.List;

/**
 * A named list of videos, as handed from GetYouTubeUserVideosTask to its Handler.
 */
public class Library implements Serializable {
    private static final long serialVersionUID = 1L;
    private String name;
    /**
     * Held as passed. Serializing the Library needs this list and every Video in it to be
     * serializable.
     */
    private List<Video> videos;

    public Library(String name, List<Video> videos) {
        this.name = name;
        this.videos = videos;
    }

    public List<Video> getVideos() {
        return videos;
    }
}
