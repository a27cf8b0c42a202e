package rewarded

import android.app.Activity
import com.ellato.ui.addtraffic.exception.RewardedAdCantLoadAdsException
import com.ellato.ui.addtraffic.exception.RewardedAdCantShowAdException
import com.ellato.ui.addtraffic.exception.RewardedAdInternalErrorException
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.ResponseInfo
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.google.android.gms.ads.rewarded.ServerSideVerificationOptions
import kotlinx.coroutines.CompletableDeferred
import java.util.UUID

/**
 * Loads and shows rewarded ads over [activity] for the user [userId]. Built for each view of the
 * add-traffic screen and destroyed with it.
 */
class RewardedAdManager(private val activity: Activity, private val userId: String) {

    private var ad: RewardedAd? = null
    private var destroyed = false

    /**
     * Loads an ad and shows it. [request] gets the reward's id once the user earned it, null when
     * the ad closed without a reward, or the RewardedAd* exception of what failed.
     */
    fun show(request: CompletableDeferred<String?>) {
        RewardedAd.load(activity, AD_UNIT_ID, AdRequest.Builder().build(), object : RewardedAdLoadCallback() {
            override fun onAdLoaded(loaded: RewardedAd) {
                // An ad that arrives after its screen went is not shown; the next view asks anew.
                if (destroyed) return
                ad = loaded
                // The reward's id goes with the ad to the ad network and with the claim to the
                // backend, which credits each id once.
                val rewardId = UUID.randomUUID().toString()
                loaded.setServerSideVerificationOptions(
                    ServerSideVerificationOptions.Builder().setUserId(userId).setCustomData(rewardId).build()
                )
                loaded.fullScreenContentCallback = object : FullScreenContentCallback() {
                    override fun onAdFailedToShowFullScreenContent(error: AdError) {
                        request.completeExceptionally(
                            RewardedAdCantShowAdException(error.code, error.message, networkType(loaded.responseInfo))
                        )
                    }

                    override fun onAdDismissedFullScreenContent() {
                        request.complete(null)
                    }
                }
                loaded.show(activity) { request.complete(rewardId) }
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                val networkType = networkType(error.responseInfo)
                request.completeExceptionally(
                    if (error.code == AdRequest.ERROR_CODE_INTERNAL_ERROR) {
                        RewardedAdInternalErrorException(error.code, error.message, networkType)
                    } else {
                        RewardedAdCantLoadAdsException(error.code, error.message, networkType)
                    }
                )
            }
        })
    }

    fun destroy() {
        destroyed = true
        ad?.fullScreenContentCallback = null
        ad = null
    }

    private fun networkType(info: ResponseInfo?) = info?.mediationAdapterClassName ?: ""

    companion object {
        const val AD_UNIT_ID = "rewarded_traffic"
    }
}
