/*
 * Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), only the
 * members the rewarded-ad code calls. It sends nothing anywhere: an ad "loads" and "shows" on the
 * main thread as the code asks, and grants its reward when shown. RewardedAd.loadError is a test
 * hook that makes loading fail.
 */
package com.google.android.gms.ads;

public class AdRequest {
    public static final int ERROR_CODE_INTERNAL_ERROR = 0;
    public static final int ERROR_CODE_INVALID_REQUEST = 1;
    public static final int ERROR_CODE_NETWORK_ERROR = 2;
    public static final int ERROR_CODE_NO_FILL = 3;

    AdRequest() {}

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
