/*
 * Starts an automatic VPN connect whenever the user's server selection, the network state or the
 * tunnel state changes. All three triggers run the same gate sequence in tryAutoConnect, and their
 * collectors start in the constructor on Dispatchers.Default. The enabled flag and the injected
 * gates decide whether a trigger goes on to a connect.
 */
package app.traffic

import app.common.AppHelpers2
import app.domain.connection.AutoConnectServerSettingsUseCase
import app.domain.connection.ConnectionGate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import vpn.api.AccountApi
import vpn.api.VpnService2

class AutoConnectManager (
    val networkManager: NetworkMonitor,
    val connectionManager: ConnectionManager,
    val userRepo: VpnService2,
    val authRepo: AccountApi,
    val autoConnectRequiredUseCase: ConnectionGate,
    val autoConnectServerUseCase: AutoConnectServerSettingsUseCase

    ) {
    /**
     * Checked first by tryAutoConnect; setting it false mutes every trigger, but the three
     * collectors keep running.
     */
    var enabled = true
    init {
        val dispatcher = Dispatchers.Default
        // try auto-connect on user's server update
        CoroutineScope(dispatcher).launch {
            userRepo.observeServerChanges().collect {
                tryAutoConnect()
            }
        }
        // try auto-connect on network state change
        CoroutineScope(dispatcher).launch {
            networkManager.state.collect {
                tryAutoConnect()
            }
        }
        // try auto-connect on tunnel state change
        CoroutineScope(dispatcher).launch {
            connectionManager.vpnStateFlow.collect { status ->
                if (status == null || !status.isActive()) {
                    tryAutoConnect()
                }
            }
        }
    }
    suspend fun tryAutoConnect() {
        if (!enabled) return
        if (!AppHelpers2.isNonTerminalWithInfo(authRepo.getConnectionState().value)) return

        if (!autoConnectRequiredUseCase.canConnect()) return
        // A null auto-connect server ends the attempt quietly, with no connect call.
        val server = autoConnectServerUseCase.getAutoConnectServer() ?: return
        // Skips when already connected or connecting, so repeated triggers from the three flows
        // don't restart a live session; otherwise it connects with force and silent set.
        if (!connectionManager.isConnectedOrConnecting()) {
            connectionManager.connect(server, force = true, silent = true)
        }
    }
}
