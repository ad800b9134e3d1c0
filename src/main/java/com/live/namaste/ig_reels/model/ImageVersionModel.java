/*
 * Holds the image candidates. FullViewActivity always shows the first one, so the list order
 * decides which size appears.
 */
package com.live.namaste.ig_reels.model;

import java.io.Serializable;
import java.util.ArrayList;

public class ImageVersionModel implements Serializable {
    private ArrayList<CandidatesModel> candidates;

    public ArrayList<CandidatesModel> getCandidates() {
        return candidates;
    }
}
