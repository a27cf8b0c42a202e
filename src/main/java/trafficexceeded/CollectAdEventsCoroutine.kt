/*
 * Collects the ad view model's events for the traffic-exceeded fragment. On WatchAd it marks the
 * fragment as loading an ad and navigates to the add-traffic destination, where the ad is shown.
 */
package trafficexceeded

import ads.AdViewModel
import androidx.navigation.fragment.NavHostFragment
import com.ellato.R
import com.ellato.ui.trafficexceeded.TrafficExceededFragment
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Opens the add-traffic screen, which shows the ad, when the user asks to watch one. */
class CollectAdEventsCoroutine(
    private val fragment: TrafficExceededFragment,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    /**
     * Each WatchAd event collected triggers its own navigate call.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        (fragment.`adViewModel$delegate`.value as AdViewModel).adEvents.collect { event ->
            when (event) {
                AdViewModel.AdEvent.WatchAd -> {
                    fragment.adLoading = true
                    NavHostFragment.findNavController(fragment).navigate(R.id.add_traffic_fragment)
                }
            }
        }
    }
}
