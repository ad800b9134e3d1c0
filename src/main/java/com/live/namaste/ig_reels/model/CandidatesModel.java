/*
 * Gson fills url from the JSON key of the same name. Serializable lets the model travel inside
 * Intent extras.
 */
package com.live.namaste.ig_reels.model;

import java.io.Serializable;

/**
 * One size of an image, or one version of a video.
 */
public class CandidatesModel implements Serializable {
    private String url;

    public String getUrl() {
        return url;
    }
}
