/*
 * Keeps the quick-connection dialog's recent-locations list in sync with the view model's
 * recentServers flow, hiding the list and its title while it is empty.
 */
package app.home.observers

import android.view.View
import app.locations2.LocationListItem
import app.locations2.LocationsListAdapter
import com.ellato.ui.home.QuickConnectionDialogFragment
import kotlinx.coroutines.flow.FlowCollector

internal class RecentLocationsJob(private val fragment: QuickConnectionDialogFragment) {
    suspend fun observe() {
        // The state flow never completes, so this suspends until the calling coroutine is
        // cancelled.
        fragment.getConnectionModel().recentServers.collect(RecentLocationsCollector(fragment))
    }

    private class RecentLocationsCollector(
        private val fragment: QuickConnectionDialogFragment
    ) : FlowCollector<List<LocationListItem>> {

        override suspend fun emit(value: List<LocationListItem>) {
            val recentLocations = value
            // This throws if the dialog's binding is null when a value arrives.
            val binding = fragment.binding!!
            if (recentLocations.isEmpty()) {
                binding.recentLocationsList.visibility = View.GONE
                binding.recentLocationTitle.visibility = View.GONE
            }

            // The list is submitted only when the adapter is a LocationsListAdapter; with any
            // other adapter, or none, only the visibility changes.
            binding.recentLocationsList.adapter.let { adapter ->
                if (adapter is LocationsListAdapter) {
                    adapter.submitList(recentLocations)
                }
            }

            // Views are hidden before the submit and shown only after it, so a non-empty list is
            // never displayed with stale rows.
            if (recentLocations.isNotEmpty()) {
                binding.recentLocationsList.visibility = View.VISIBLE
                binding.recentLocationTitle.visibility = View.VISIBLE
            }
        }
    }
}
