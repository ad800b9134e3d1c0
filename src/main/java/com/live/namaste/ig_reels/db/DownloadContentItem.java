/*
 * Mutable holder passed to PowerfulDownloader, which saves files into pageHOME and picks a file
 * extension by whether videos is empty.
 */
package com.live.namaste.ig_reels.db;

import java.util.ArrayList;

/**
 * A page's media to download, with the page it came from and the folder it goes to.
 */
public class DownloadContentItem {
    public String pageURL;
    public String pageHOME;
    public int pageId;
    public String pageTags;
    public int pageStatus;
    public String homeDirectory;
    public long createdTime;
    /**
     * The list references are final but the lists still grow: addVideo and addImage append in call
     * order and keep duplicates.
     */
    public final ArrayList<String> videos = new ArrayList<>();
    public final ArrayList<String> images = new ArrayList<>();

    public void addVideo(String url) {
        videos.add(url);
    }

    public void addImage(String url) {
        images.add(url);
    }
}
