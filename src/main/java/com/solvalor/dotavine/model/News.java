/*
 * Holds one news feed item: its title, which is the row text, and its link, which is the page
 * opened when the row is tapped.
 */
package com.solvalor.dotavine.model;

/**
 * One item of the news feed.
 */
public class News {
    private String title;
    private String link;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
