package app.traffic

import kotlinx.coroutines.flow.StateFlow

/**
 * The type of the network the device is on now.
 */
interface NetworkMonitor {
    val state: StateFlow<NetworkType>

    /**
     * ConnectionGate reads the ordinal: 0 is Wi-Fi, 1 is mobile.
     */
    enum class NetworkType {
        WIFI,
        MOBILE,
        ETHERNET,
        NO_NETWORK
    }
}
