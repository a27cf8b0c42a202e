/*
 * Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), only the
 * members the rewarded-ad code calls. It sends nothing anywhere: an ad "loads" and "shows" on the
 * main thread as the code asks, and grants its reward when shown. RewardedAd.loadError is a test
 * hook that makes loading fail.
 */
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class RewardedAdLoadCallback extends AdLoadCallback<RewardedAd> {
}
