/*
 * Shows the VPN connection state on a Quick Settings tile and toggles the connection when the tile
 * is tapped. While the tile is listening, a coroutine collects the connection manager's state flow
 * and calls refreshTile on each emission. refreshTile builds the tile from three inputs: the
 * account's pending-data flag, the connection status and the current server. A tap either
 * disconnects or connects through ConnectionManager, or hands off to AppActivity with a CONNECT
 * action. All coroutines run on the main dispatcher under a SupervisorJob, so one failed job does
 * not cancel the scope.
 */
package com.ellato.service

import android.content.Intent
import android.net.VpnService
import android.os.Build
import android.service.quicksettings.Tile
import android.service.quicksettings.TileService
import androidx.annotation.RequiresApi
import app.common.hasPendingData
import com.ellato.R
import com.ellato.ui.app.AppActivity
import app.traffic.ActionEvent
import app.traffic.ConnectionManager
import app.traffic.ConnectionStatus
import app.traffic.CurrentServerManager
import vpn.api.AccountApi
import app.traffic.AuthSessionHandler
import org.koin.android.ext.android.inject
import app.servers2.ServerEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

@RequiresApi(Build.VERSION_CODES.N)
class QSTileService : TileService() {
    private val connectionManager: ConnectionManager by inject()
    private val settingsStore: AccountApi by inject()
    private val serverRepository: CurrentServerManager by inject()

    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    private var listenJob: Job? = null
    private var clickJob: Job? = null
    private var sessionHandler: AuthSessionHandler? = null

    /**
     * Starts AppActivity in a new task with the CONNECT action and collapses the shade; the
     * serverIp extra is added only when both the server and its ip are non-null.
     */
    fun connectWithServer(server: ServerEntity?) {
        val intent = Intent(applicationContext, AppActivity::class.java)
            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .setAction("CONNECT")
        server?.let { server ->
            server.ip?.let { ip ->
                intent.putExtra("serverIp", ip)
            }
        }
        startActivityAndCollapse(intent)
    }

    fun refreshTile() {
        // qsTile is null while the tile is not bound, and nothing is drawn then.
        val tile = qsTile ?: return
        val isEnabled = settingsStore.connectionState.value.hasPendingData
        val connectionState = connectionManager.vpnStateFlow.value
        // Active needs both the account flag and an active connection, so a connected VPN with the
        // flag false still shows as inactive.
        val isActive = isEnabled && connectionState?.isActive() == true

        tile.state = when {
            isActive -> Tile.STATE_ACTIVE
            else -> Tile.STATE_INACTIVE
        }
        // Order matters here: with the flag false the label is always the app name, and otherwise
        // connected beats transitional, which beats paused, before falling back to disconnected.
        tile.label = when {
            !isEnabled -> getString(R.string.app_name)
            connectionState?.isConnected() == true -> getString(R.string.home_status_connected)
            connectionState != null && connectionState.transitionalStatuses.contains(connectionState.status) ->
                getString(R.string.home_status_connecting)
            connectionState?.status == ConnectionStatus.Status.PAUSED -> getString(R.string.home_status_paused)
            else -> getString(R.string.home_status_disconnected)
        }

        // Tile subtitles exist only from API 29, so older devices get just state and label.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            tile.subtitle = when {
                // An inactive tile clears the subtitle, and an active tile falls back to the app
                // name when no current server is set.
                !isActive -> null
                else -> serverRepository.serverEntities.value?.let { server ->
                    serverTitle(applicationContext, server)
                } ?: getString(R.string.app_name)
            }
        }

        tile.updateTile()
    }

    override fun onClick() {
        super.onClick()

        // Taps are ignored while the previous click job is still running, so fast repeated taps
        // cannot start overlapping connect or disconnect calls.
        if (clickJob?.isActive == true) {
            return
        }
        clickJob = scope.launch {
            when {
                connectionManager.isConnectedOrConnecting() -> connectionManager.disconnect()
                // A non-null result from prepare means VPN permission is not yet granted, so the
                // tile hands off to the activity instead of connecting here.
                VpnService.prepare(applicationContext) != null -> connectWithServer(serverRepository.serverEntities.value)
                else -> {
                    // With no selected server, the activity opens without an IP. A successful
                    // silent connect also opens the activity, and any other result leaves the UI
                    // untouched.
                    when (val selectedServer = serverRepository.serverEntities.value) {
                        null -> connectWithServer(null)
                        else -> when (connectionManager.connect(selectedServer, silent = true)) {
                            is ActionEvent.Success -> connectWithServer(selectedServer)
                            else -> Unit
                        }
                    }
                }
            }
        }
    }

    override fun onStartListening() {
        super.onStartListening()
        // Shares the lock with cancelListening, so the old collector is cancelled before the new
        // one is stored and only one collects at a time.
        synchronized(this) {
            cancelListening()
            // Keep the tile in sync with the connection state while it is visible
            listenJob = scope.launch {
                connectionManager.vpnStateFlow.collect { refreshTile() }
            }
        }
    }

    override fun onStopListening() {
        super.onStopListening()
        cancelListening()
    }

    override fun onTileAdded() {
        super.onTileAdded()
        refreshTile()
    }

    companion object {
        const val defaultCode = 0
    }

    /**
     * Cancels the job but keeps the reference, which is harmless because cancelling a finished or
     * cancelled Job does nothing.
     */
    fun cancelListening() {
        synchronized(this) {
            listenJob?.cancel()
        }
    }

    override fun onTileRemoved() {
        super.onTileRemoved()
    }
}
