package trafficexceeded

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import app.subscription.UserState
import com.ellato.R
import com.ellato.ui.trafficexceeded.TrafficExceededFragment
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Follows the user's state: the screen stays while the user is Basic with no traffic left, with
 * the watch-ad button while ads may be shown; otherwise it closes.
 */
class CollectStateCoroutine(
    private val fragment: TrafficExceededFragment,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = fragment.`viewModel$delegate`.value as TrafficExceededViewModel
        val root = fragment.requireView()
        root.findViewById<View>(R.id.go_premium_btn)!!.setOnClickListener { viewModel.goPremiumClicked() }
        viewModel.state.collect { state ->
            TrafficExceededFragment.hideDialog(fragment)
            if (state is UserState.Basic && state.availableTraffic <= 0L) {
                root.findViewById<View>(R.id.watch_ad_btn)!!.visibility =
                    if (state.canShowAds) View.VISIBLE else View.GONE
            } else {
                NavHostFragment.findNavController(fragment).navigateUp()
            }
        }
    }
}
