/*
 * Reads and changes the stored connection protocol, and applies a change to a live connection by
 * disconnecting and then reconnecting to the same server IP.
 */
package app.domain.connection

import app.traffic.ConnectionManager
import connection.ConnectionListener
import vpn.api.VpnService2

class VpnProtocolSettingsUseCase(private val userRepository: VpnService2, private val connectionManager: ConnectionManager) {

    fun getVpnProtocol() = userRepository.getListener()

    // Stores the protocol and reconnects an active connection so it takes effect
    suspend fun setVpnProtocol(protocol: ConnectionListener) {
        // Setting the same protocol again does nothing and causes no reconnect.
        if (userRepository.getListener() == protocol) return
        userRepository.setListener(protocol)
        val state = connectionManager.vpnStateFlow.value
        // With no state or an inactive connection, the new protocol is only stored.
        if (state == null || !state.isActive()) return
        val serverIp = state.serverIp ?: return
        connectionManager.disconnectBlocked(true)
        connectionManager.connectToIP(serverIp, true, false)
    }

}
