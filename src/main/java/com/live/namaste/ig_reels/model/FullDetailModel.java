/*
 * The field name matches the JSON key reel_feed, so renaming the field breaks the Gson mapping.
 */
package com.live.namaste.ig_reels.model;

import java.io.Serializable;

/**
 * The answer of Instagram's full_detail_info call, mapped by Gson.
 */
public class FullDetailModel implements Serializable {
    private ReelFeedModel reel_feed;

    public ReelFeedModel getReel_feed() {
        return reel_feed;
    }
}
