/*
 * Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), only the
 * members the rewarded-ad code calls. It sends nothing anywhere: an ad "loads" and "shows" on the
 * main thread as the code asks, and grants its reward when shown. RewardedAd.loadError is a test
 * hook that makes loading fail.
 */
package com.google.android.gms.ads;

public class ResponseInfo {
    private final String adapterClassName;

    public ResponseInfo(String adapterClassName) {
        this.adapterClassName = adapterClassName;
    }

    /** The mediation network's adapter that served (or failed) the ad. */
    public String getMediationAdapterClassName() { return adapterClassName; }
}
