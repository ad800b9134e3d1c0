/*
 * Serializable so a whole list can go into the "StoryList" extra that FullViewActivity reads.
 * Field names follow the JSON keys so that Gson can fill them.
 */
package com.live.namaste.ig_reels.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One story: media_type 1 is an image, 2 a video, whose files are in video_versions.
 */
public class ItemModel implements Serializable {
    private String code;
    /**
     * FullViewActivity treats only the value 2 as a video; any other value is shown as an image.
     */
    private int media_type;
    private ImageVersionModel image_versions2;
    private ArrayList<CandidatesModel> video_versions;

    public String getCode() {
        return code;
    }

    public int getMedia_type() {
        return media_type;
    }

    public ImageVersionModel getImage_versions2() {
        return image_versions2;
    }

    public ArrayList<CandidatesModel> getVideo_versions() {
        return video_versions;
    }
}
