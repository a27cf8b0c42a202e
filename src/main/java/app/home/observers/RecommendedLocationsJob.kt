/*
 * Shows the view model's selected server in the dialog's recommended-location view and routes
 * clicks on it back to the dialog.
 */
package app.home.observers

import app.servers2.ServerEntity
import com.ellato.ui.home.QuickConnectionDialogFragment
import kotlinx.coroutines.flow.FlowCollector

internal class RecommendedLocationsJob(private val fragment: QuickConnectionDialogFragment) {
    suspend fun observe() {
        fragment.getConnectionModel().selectedServer.collect(
            RecommendedLocationCollector(fragment))
    }

    private class RecommendedLocationCollector(
        private val fragment: QuickConnectionDialogFragment
    ) : FlowCollector<ServerEntity?> {

        override suspend fun emit(value: ServerEntity?) {
            // A null emission is ignored, so the last server shown stays on screen.
            if (value != null) {

                // This throws if the dialog's binding is null when a server arrives.
                fragment.binding!!.recommendedLocation.apply {
                    setFavoriteIndicatorEnabled(false)
                    setData(
                        value.country,
                        value.countryCode,
                        value.city,
                        value.ip,
                        -1,
                        false,
                        false,
                        false
                    )
                    // Each emission replaces the listener, so a click always reports the country
                    // code of the server shown most recently.
                    setOnClickListener {
                        fragment.onRecommendedClicked(value.countryCode)
                    }
                }
            }
        }
    }
}
