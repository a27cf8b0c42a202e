/*
 * Keeps the locations list on screen in step with the locations model by submitting every emitted
 * list to the list's adapter.
 */
package app.locations

import com.ellato.ui.locations.LocationsFragment
import kotlinx.coroutines.flow.FlowCollector
import app.locations2.LocationListItem
import app.locations2.LocationsListAdapter

class ObserveLocations(private val fragment: LocationsFragment) {
    suspend fun observe() {
        LocationsFragment.getLocationsModel(fragment).locations.collect(LocationsListCollector(fragment))
    }

    private class LocationsListCollector(
        private val fragment: LocationsFragment
    ): FlowCollector<List<LocationListItem>> {
        override suspend fun emit(locations: List<LocationListItem>) {
            // binding is force-unwrapped, so collection must stop before the binding is cleared; a
            // missing or differently typed adapter drops the update silently.
            fragment.binding!!.locations.adapter?.let { adapter ->
                if (adapter is LocationsListAdapter) {
                    adapter.submitList(locations)
                }
            }
        }
    }
}
