/*
 * Mirrors auto-connect settings from the view model onto the Settings screen. run() collects
 * autoConnectFlow, and each emitted AutoConnectSettings sets the Wi-Fi and mobile switches and
 * their enabled or disabled status texts.
 */
package app.ui.settings

import com.ellato.R
import com.ellato.ui.settings.settings.SettingsFragment
import app.model.AutoConnectSettings
import kotlinx.coroutines.flow.FlowCollector

class AutoConnectSettingsJob(private val fragment: SettingsFragment) {

    suspend fun run() {
        fragment.settingsViewModel.autoConnectFlow.collect(AutoConnectSettingsFlowCollector(fragment))
    }

    private class AutoConnectSettingsFlowCollector(private val fragment: SettingsFragment) :
        FlowCollector<AutoConnectSettings?> {
        override suspend fun emit(value: AutoConnectSettings?) {
            val autoConnectSettings = value
            // A null emission changes nothing, so the switches and texts keep whatever the last
            // non-null value set.
            if (autoConnectSettings != null) {
                fragment.requireBinding.autoConnectWifi.isChecked =
                    autoConnectSettings.autoConnectOnWifi
                // The status text reads the same boolean as the switch, so the two never disagree
                // after an emission. True picks settings_enabled and false picks
                // settings_disabled.
                fragment.requireBinding.autoConnectWifiStatus.text = fragment.getString(
                    autoConnectSettings.autoConnectOnWifi
                        .run { if (this) R.string.settings_enabled else R.string.settings_disabled }
                )
                fragment.requireBinding.autoConnectMobile.isChecked =
                    autoConnectSettings.autoConnectOnMobile
                fragment.requireBinding.autoConnectMobileStatus.text = fragment.getString(
                    autoConnectSettings.autoConnectOnMobile
                        .run { if (this) R.string.settings_enabled else R.string.settings_disabled }
                )
            }
        }
    }
}
