/*
 * Holds the data binding variable ids; only the catch-all `_all` is defined.
 */
package com.live.namaste.ig_reels;

public class BR {
    public static final int _all = 0;
}
