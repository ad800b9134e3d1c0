/*
 * Single-method callback contract that passes an int position to its implementer.
 */
package com.live.namaste.ig_reels.interfaces;

public interface FileListClickInterface {
    void getPosition(int position);
}
