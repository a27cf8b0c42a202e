/*
 * Keeps the auto-connect location label of SettingsFragment in step with the view model's
 * killSwitchFlow. run() collects that flow for as long as it emits, and the nested collector
 * rewrites the label from each emitted server.
 */
package app.ui.settings

import app.common.AppHelpers2
import app.servers2.ServerEntity
import com.ellato.R
import com.ellato.ui.settings.settings.SettingsFragment
import kotlinx.coroutines.flow.FlowCollector

class AutoConnectServerJob(private val fragment: SettingsFragment) {

    suspend fun run() {
        fragment.settingsViewModel.killSwitchFlow.collect(AutoConnectServerFlowCollector(fragment))
    }

    private class AutoConnectServerFlowCollector(private val fragment: SettingsFragment) :
        FlowCollector<ServerEntity?> {

        override suspend fun emit(value: ServerEntity?) {
            run {
                val server: ServerEntity? = value
                // A non-null server fills the settings_auto_connect_location format with its
                // country, then its ip passed through AppHelpers2.shortTag. Null clears the label,
                // so no stale location stays on screen.
                if (server != null) {
                    fragment.requireBinding.autoConnectLocation.text =
                        String.format(
                            fragment.getString(R.string.settings_auto_connect_location),
                            server.country,
                            AppHelpers2.shortTag(server.ip)
                        )
                } else {
                    fragment.requireBinding.autoConnectLocation.text = ""
                }
            }
        }
    }
}
