/*
 * Keeps the current server in a state flow, fed by two collectors started at construction. Each
 * VPN status emission runs a refresh that adopts the connected server as not recommended, or, when
 * none is set and the user is logged in, takes the repository's selected server as recommended.
 * Each non-empty server list from the repository replaces a missing or recommended current server
 * with the list's first entry. Both paths run under updateMutex and end by filling a blank city
 * through a lookup by ip.
 */
package app.traffic

import app.servers2.ServerEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import vpn.api.AccountApi
import vpn.api.ServerRepository

class CurrentServerManager(
    private val vpnManager: VpnManager,
    private val authRepo: AccountApi,
    private val nordVPNRepo: ServerRepository
) {
    data class CurrentServer(
        val serverEntity: ServerEntity,
        val isRecommended: Boolean
    )

    val currentServer = MutableStateFlow<CurrentServer?>(null)
    /**
     * Copies the current server with isRecommended passed after city; null maps to null, and eager
     * sharing starts collecting at construction.
     */
    val serverEntities = currentServer.map {
        it?.run {
            ServerEntity(serverEntity.ip,
                serverEntity.country,
                serverEntity.countryCode,
                serverEntity.city,
                isRecommended,
                serverEntity.isAutoConnect,
                serverEntity.isFavorite)
        }
    }.stateIn(CoroutineScope(Dispatchers.Default), SharingStarted.Eagerly, null)

    /**
     * The most recent refresh, cancelled when the next status update arrives.
     */
    var updateJob: Job? = null
    private val updateMutex = Mutex()

    init {
        CoroutineScope(Dispatchers.Default).launch {
            vpnManager.getStatusFlow().collect {
                // The collector stays suspended here until the refresh launched in this scope
                // finishes.
                coroutineScope {
                    updateCurrentServer(this)
                }
            }
        }
        CoroutineScope(Dispatchers.Default).launch {
            nordVPNRepo.observeAllServers().collect { list ->
                if (list.isNotEmpty()) {
                    chooseServer(list)
                }
            }
        }
    }

    private suspend fun chooseServer(list: List<ServerEntity>) {
        updateMutex.withLock {
            // A server the user connected to (isRecommended false) is kept; only a null or
            // recommended entry is replaced.
            if (list.isNotEmpty() && (currentServer.value == null || currentServer.value?.isRecommended == true)) {
                if (authRepo.isLoggedIn()) {
                    currentServer.value = list.firstOrNull()?.let { CurrentServer(it, true) }
                    enrichCurrentServer()
                }
            }
        }
    }

    suspend fun enrichCurrentServer() {
        val cs = currentServer.value ?: return
        val cCity = cs.serverEntity.city
        // Lookup runs only for a null or blank city, searching by name with the ip.
        if (cCity.isNullOrBlank()) {
            val nserv: ServerEntity? = nordVPNRepo.getServerByName(cs.serverEntity.ip)
            if (nserv != null) {
                currentServer.value = CurrentServer(nserv, cs.isRecommended)
            }

        }
    }

    // Cancels the previous refresh before queueing a new one behind the mutex
    private suspend fun updateCurrentServer(scope: CoroutineScope) {
        // Cancelled before waiting on the lock, so a refresh still holding it is stopped rather
        // than awaited.
        updateJob?.cancel()
        updateMutex.withLock {
            updateJob = scope.launch {
                refreshServer()
            }
            updateJob?.join()
        }
    }

    private suspend fun refreshServer() {
        val ev = vpnManager.getStatusFlow().value
        if (ev?.isConnected() == true && ev.serverIp != null) {
            // Example: if the current server has the connected ip and isRecommended false, no
            // lookup runs; if it has that ip but is recommended, it is looked up again and stored
            // as not recommended.
            if (!(currentServer.value?.serverEntity?.ip == ev.serverIp && currentServer.value?.isRecommended == false)) {
                val id = nordVPNRepo.getServerById(ev.serverIp)
                if (id != null) {
                    currentServer.value = CurrentServer(id, false)
                    // The current time is stored as the ping value for this ip.
                    nordVPNRepo.setServerPing(id.ip, System.currentTimeMillis())
                }
            }
        }
        if (currentServer.value == null && authRepo.isLoggedIn()) {
            val newServer = nordVPNRepo.observeSelectedServer(
                vpnManager.getStatusFlow().value?.isInactive() ?: true
            ).first()
            if( newServer is ActionEvent.Success){
                currentServer.value = CurrentServer(newServer.data, true)
            }

        }

        enrichCurrentServer()
    }
}
