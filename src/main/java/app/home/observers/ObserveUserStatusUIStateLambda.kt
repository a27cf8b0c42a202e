/*
 * Collects the home view model's state snapshots and updates the traffic counter and the premium
 * views. When a snapshot carries an error, any running countdown is replaced by a fresh
 * FreemiumCountdownJob bound to the view lifecycle; otherwise the counter is cancelled and hidden.
 */
package app.home.observers

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.home.observers.ConnectionViewModel.StateSnapshot
import com.ellato.R
import com.ellato.ui.home.HomeFragment
import kotlinx.coroutines.flow.FlowCollector

/**
 * Encapsulates the logic used for observing the user status UI state, updating the
 * premium views and restarting the traffic counter job when a counter value is present.
 */
internal class ObserveUserStatusUIStateLambda(private val hostFragment: HomeFragment) {

    suspend operator fun invoke() {
        hostFragment.homeViewModel.state.collect(UserStatusUIStateCollector(hostFragment))
    }

    private class UserStatusUIStateCollector(private val hostFragment: HomeFragment)
        : FlowCollector<StateSnapshot?> {

        override suspend fun emit(value: StateSnapshot?) {
            val binding = hostFragment.binding
            if (value?.error == null) {
                hostFragment.trafficCounterJob?.cancel()
                binding.trafficCounterWrapper.visibility = View.GONE
            } else {
                val remainingNonZero = hostFragment.getString(R.string.home_traffic_counter_remaining_non_zero)
                val remainingZero = hostFragment.getString(R.string.home_traffic_counter_remaining)
                // Cancelling before reassigning leaves at most one countdown from this collector
                // running.
                hostFragment.trafficCounterJob?.cancel()
                // The countdown runs only while the view lifecycle is at least started, and the
                // scope cancels it when the view is destroyed.
                hostFragment.trafficCounterJob = hostFragment.viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                    FreemiumCountdownJob(hostFragment, remainingZero, remainingNonZero).run()
                }
                binding.trafficCounterWrapper.visibility = View.VISIBLE
            }
            // A null snapshot or a null flag counts as false and hides the view.
            binding.getPremiumBtn.visibility = when (value?.enabled) { true -> View.VISIBLE; else -> View.GONE }
            binding.upgradeToPremiumBanner.visibility = when (value?.loading) { true -> View.VISIBLE; else -> View.GONE }
        }
    }

}
