/*
 * Collects the view model's protocolFlow for the Settings screen with a stateless collector that
 * receives each ConnectionListener and does nothing with it.
 */
package app.ui.settings

import com.ellato.ui.settings.settings.SettingsFragment
import kotlinx.coroutines.flow.FlowCollector
import connection.ConnectionListener

class VpnProtocolJob(private val fragment: SettingsFragment) {

    suspend fun run() {
        fragment.settingsViewModel.protocolFlow.collect(VpnProtocolFlowCollector)
    }

    private object VpnProtocolFlowCollector :
        FlowCollector<ConnectionListener> {
        override suspend fun emit(value: ConnectionListener) {
        }
    }
}
