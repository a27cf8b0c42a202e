/*
 * Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), only the
 * members the rewarded-ad code calls. It sends nothing anywhere: an ad "loads" and "shows" on the
 * main thread as the code asks, and grants its reward when shown. RewardedAd.loadError is a test
 * hook that makes loading fail.
 */
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    private final ResponseInfo responseInfo;

    public LoadAdError(int code, String message, String domain, AdError cause, ResponseInfo responseInfo) {
        super(code, message, domain);
        this.responseInfo = responseInfo;
    }

    public ResponseInfo getResponseInfo() { return responseInfo; }
}
