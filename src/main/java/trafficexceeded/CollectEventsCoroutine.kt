/*
 * Collects the traffic-exceeded view model's one-shot events and, on each OpenPlans, opens the
 * subscription screen through the fragment's nav controller.
 */
package trafficexceeded

import androidx.navigation.fragment.NavHostFragment
import com.ellato.R
import com.ellato.ui.trafficexceeded.TrafficExceededFragment
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Opens the plans when the user asks for premium. */
class CollectEventsCoroutine(
    private val fragment: TrafficExceededFragment,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        (fragment.`viewModel$delegate`.value as TrafficExceededViewModel).events.collect { event ->
            when (event) {
                // The events come from a buffered channel, so each OpenPlans click is received
                // once, by a single collector.
                TrafficExceededViewModel.Event.OpenPlans ->
                    NavHostFragment.findNavController(fragment).navigate(R.id.action_to_subscription)
            }
        }
    }
}
