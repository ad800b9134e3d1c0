package com.facebook.ads;

/**
 * Stand-in for the ad network's SDK, which is not rebuilt here: why an ad did not load.
 */
public class AdError {
    private final String errorMessage;

    /**
     * Carries no error code, unlike the SDK's AdError(int, String).
     */
    public AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
