package app.traffic

import app.servers2.ServerEntity
import connection.ConnectionListener
import kotlinx.coroutines.flow.StateFlow

/**
 * The VPN tunnel as the app's connection layer sees it (implemented by VpnConnectionManager).
 */
interface VpnManager {
    /**
     * The latest connection status; null until the first SDK update.
     */
    fun getStatusFlow(): StateFlow<ConnectionStatus?>

    fun startConnection(server: ServerEntity, protocol: ConnectionListener, username: String, password: String)

    /**
     * Stops the tunnel; a [pauseDelay] above zero reports the stop as PAUSED for that long.
     */
    fun disconnect(pauseDelay: Long)
}
