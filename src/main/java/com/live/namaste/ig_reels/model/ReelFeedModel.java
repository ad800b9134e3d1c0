/*
 * The stories of a reel feed, in the order Gson reads them from the items array.
 */
package com.live.namaste.ig_reels.model;

import java.io.Serializable;
import java.util.ArrayList;

public class ReelFeedModel implements Serializable {
    private ArrayList<ItemModel> items;

    public ArrayList<ItemModel> getItems() {
        return items;
    }
}
