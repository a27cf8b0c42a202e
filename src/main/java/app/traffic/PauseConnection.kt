/*
 * Drops the tunnel for a given number of milliseconds, then reconnects to the same server IP.
 */
package app.traffic

import kotlinx.coroutines.delay

class PauseConnection(
    private val connectionManager: ConnectionManager,
    private val status: ConnectionStatus,
    private val delay: Long,
) {
    suspend operator fun invoke() {
        // Pausing is refused when the gate allows connecting; callers get AUTO_CONNECT_ENABLED
        // instead.
        if (connectionManager.autoConnectRequiredUseCase.canConnect()) {
            connectionManager.connectionEvents.emit(ConnectionManager.ConnectionProblem.AUTO_CONNECT_ENABLED)
            return
        }
        val serverIp = status.serverIp ?: return

        // Both disconnect and the suspension below use the same delay, and only then does the
        // non-silent reconnect run.
        connectionManager.vpnManager.disconnect(delay)
        delay(delay)
        connectionManager.connectToIP(serverIp, force = false, silent = false)
    }
}
