/*
 * Pushes each location list emitted by the fragment's view model into its list adapter, suspending
 * for as long as collection runs.
 */
package app.ui.location

import app.locations2.LocationListItem
import app.locations2.LocationsListAdapter
import com.ellato.ui.settings.selectlocation.SelectLocationFragment
import kotlinx.coroutines.flow.FlowCollector

class LocationsObserver(private val fragment: SelectLocationFragment) {

    suspend fun observeLocations() {
        SelectLocationFragment.getViewModel(fragment).locations.collect(LocationListCollector(fragment))
    }

    class LocationListCollector<T>(private val fragment: SelectLocationFragment): FlowCollector<T> {
        override suspend fun emit(value: T) {
            // The unchecked cast expects every emission to be a list of LocationListItem.
            val country = value as List<LocationListItem>
            val adapter = fragment.getBinding().locationsList.adapter
            // An emission is dropped when the adapter is unset or of another type.
            if (adapter != null && adapter is LocationsListAdapter) {
                adapter.submitList(country)
            }
        }
    }
}
