/*
 * Collects the connection view model's current server flow and redraws the home location block for
 * each non-null server: the flag, the location text and the location type label. City and country
 * names are localized when the fragment has a context and fall back to the server's raw values
 * when it does not.
 */
package app.home.observers

import android.view.View
import app.common.AppHelpers2
import app.servers2.ServerEntity
import com.ellato.R
import com.ellato.ui.home.HomeFragment
import kotlinx.coroutines.flow.FlowCollector

/**
 * Encapsulates the logic that should be executed when the current server is changed.
 */
internal class ObserveCurrentServerLambda(private val hostFragment: HomeFragment) {

    suspend operator fun invoke() {
        hostFragment.connectionViewModel.currentServer.collect(CurrentServerCollector(hostFragment))
    }

    private class CurrentServerCollector(private val hostFragment: HomeFragment) : FlowCollector<ServerEntity?> {

        /**
         * A null server writes nothing, so the previously shown location stays on screen.
         */
        override suspend fun emit(value: ServerEntity?) {
            if (value != null) {
                val binding = hostFragment.binding
                // A null city stays null; a present city is localized, or kept as it is when the
                // fragment is detached.
                val city = value.city?.let {
                    hostFragment.context?.let { context -> AppHelpers2.localizedCityName(context, it) } ?: it
                }
                val context = hostFragment.context
                val country = if (context != null) {
                    AppHelpers2.localizedCountryName(context, value.countryCode, value.country)
                } else {
                    value.country
                }

                binding.currentLocationFlag.setFlag(value.countryCode)
                binding.currentLocationFlag.visibility = View.VISIBLE
                // A null or blank city shows the country alone; otherwise the template is filled
                // with the city first and the country second.
                binding.currentLocation.text = if (city.isNullOrBlank()) {
                    country
                } else {
                    String.format(hostFragment.getString(R.string.home_current_location_location), city, country)
                }
                binding.currentLocationType.text = if (value.isRecommended) {
                    hostFragment.getString(R.string.home_current_location_recommended)
                } else {
                    hostFragment.getString(R.string.home_current_location_vpn_location)
                }
            }
        }
    }

}
