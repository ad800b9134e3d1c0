package com.facebook.ads;

/**
 * Stand-in for the ad network's SDK, which is not rebuilt here: an ad, as its listeners receive it.
 */
public interface Ad {
}
