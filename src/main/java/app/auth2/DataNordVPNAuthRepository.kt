/*
 * Keeps an in-memory copy of the preferences' VPN data, seeded from vpnData2 and then replaced by
 * each value vpnDataStateFlow emits.
 */
package app.auth2

import com.ellato.data.preferences.HotbotPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class DataNordVPNAuthRepository(private val prefs: HotbotPreferences) {

    /**
     * Volatile because the collector writes from an IO thread while other threads may read.
     */
    @Volatile
    var vpnData = prefs.vpnData2

    init {
        CoroutineScope(Dispatchers.IO).launch {
            prefs.vpnDataStateFlow.collect {
                vpnData = it
            }
        }
    }
}
