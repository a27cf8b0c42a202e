/*
 * Keeps a list of location rows for the screen, shown through a StateFlow and rebuilt each time
 * the flow from serversUseCase.getLocations emits. Each emitted ListItem is mapped to a
 * LocationListItem variant, and the list starts with loading placeholders. Connect calls share one
 * job guard and send their outcome through connectEventsFlow. Favorite changes update the list
 * right away, then call userRepo and may run a sync that reloads the list. A successful
 * auto-connect setting also triggers a reload with the last request.
 */
package app.locations

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.ActionOutcome
import app.domain.connection.AutoConnectServerSettingsUseCase
import app.locations2.LocationListItem
import app.servers.ServersUseCase2
import app.servers2.ListItem
import app.servers2.ServerEntity
import app.traffic.ActionEvent
import app.traffic.ConnectionManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import vpn.api.VpnService2

class LocationsViewModel(
    private val config: LocationsConfig,
    private val serversUseCase: ServersUseCase2,
    private val connectionManager: ConnectionManager,
    private val autoConnectServerSettingsUseCase: AutoConnectServerSettingsUseCase,
    private val userRepo: VpnService2
) :
    ViewModel() {
    /**
     * loadLocations passes this to getLocations as an (ip, server) Pair, or null when there is no
     * request.
     */
    class ConnectRequest(val ip: String, val server: ListItem.ListType)

    private val locationsState: MutableStateFlow<List<LocationListItem>> =
        MutableStateFlow(List(10) { LocationListItem.Loading.INSTANCE })
    val locations: StateFlow<List<LocationListItem>> = locationsState.asStateFlow()

    /**
     * With no replay or buffer, an outcome emitted while nothing collects is dropped, and a later
     * collector never sees it.
     */
    private val connectEvents: MutableSharedFlow<ActionOutcome<Unit>> = MutableSharedFlow()
    val connectEventsFlow: SharedFlow<ActionOutcome<Unit>> = connectEvents.asSharedFlow()

    /**
     * The last request given to loadLocations, reused when it is called without an argument, as
     * syncFavorites and both auto-connect setters do.
     */
    private var currentRequest: ConnectRequest? = null

    class PendingConnection(val job: Job, val ip: String)

    /**
     * Entries are looked up by ip, and changeFavoriteStatus removes the first match once its
     * update finishes.
     */
    private val pendingConnections: MutableList<PendingConnection> = mutableListOf()

    private var connectJob: Job? = null
    @JvmField
    var autoConnectJob: Job? = null
    private var syncJob: Job? = null
    private var loadJob: Job? = null

    init {
        viewModelScope.launch {
            syncFavorites()
        }
        // currentRequest is still null here, so the first load runs with no request.
        loadLocations(currentRequest)
    }

    // Replaces the last flag of the matching server item, leaving all other items untouched
    private fun setFavoriteLocally(ip: String, isFavorite: Boolean) {
        locationsState.value = locations.value.map {
            if (it is LocationListItem.ServerItem && it.serverEntity.ip == ip) {
                LocationListItem.ServerItem(it.serverEntity, it.listType, it.ping, isFavorite)
            } else it
        }
    }

    private fun findPendingConnection(ip: String): PendingConnection? = pendingConnections.find { it.ip == ip }

    @JvmOverloads
    fun loadLocations(request: ConnectRequest? = currentRequest) {
        currentRequest = request
        // Cancelling the previous collection keeps an older flow from overwriting the state after
        // a newer request.
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            serversUseCase.getLocations(config.favoritesEnabled, request?.let { it.ip to it.server })
                .collect { list ->
                locationsState.value = list.map {
                    val pending = if (it is ListItem.ServerItem) {
                        // The flag is true only when a matching entry exists and its job is still
                        // active, so a finished or missing job gives false.
                        findPendingConnection(it.serverEntity.ip)?.job?.isActive == true
                    } else false

                    when (it) {
                        is ListItem.ServerItem -> {
                            LocationListItem.ServerItem(it.serverEntity, it.listType, it.ping, pending)
                        }

                        is ListItem.CountryItem -> {
                            LocationListItem.CountryItem(it.countryEntity, it.listType)
                        }

                        is ListItem.ListTypeTab -> {
                            LocationListItem.GroupHeaderItem(it.listType)
                        }

                        is ListItem.ListTypeHeader -> {
                            LocationListItem.ErrorItem(it.listType)
                        }
                        else -> throw IllegalStateException("Unknown list item $it")
                    }
                }
            }
        }
    }

    // A new connection attempt is ignored while the previous one is still running
    private fun launchConnect(t: suspend () -> ActionEvent<Unit>) {
        // Calls made while a connect is still running are dropped, not queued.
        if (connectJob?.isActive == true) return
        connectJob = viewModelScope.launch {
            // t() runs inside the coroutine, and its ActionEvent is converted to an ActionOutcome
            // before it is emitted.
            connectEvents.emit(ActionOutcome.Companion().fromActionEvent(t()))
        }
    }

    fun syncFavorites() {
        // A sync that is still running absorbs repeated calls, including those that
        // changeFavoriteStatus makes after each successful update.
        if (syncJob?.isActive == true) return
        syncJob = viewModelScope.launch {
            when (val result = userRepo.getConnectionTime()) {
                is ActionEvent.Success -> if (result.value > 0) {
                    loadLocations()
                }

                is ActionEvent.ErrorEvent -> Log.e(this@LocationsViewModel.TAG, "Can't sync favorites. Cause: ${result.error.message}")
            }
        }
    }

    fun changeFavoriteStatus(ip: String, isFavorite: Boolean) {
        viewModelScope.launch {
            // The row is updated before the remote call, so the user sees the change at once.
            setFavoriteLocally(ip, isFavorite)
            when (val result = userRepo.updateServerState(ip, isFavorite)) {
                is ActionEvent.Success -> syncFavorites()
                is ActionEvent.ErrorEvent -> {
                    Log.e(
                        this@LocationsViewModel.TAG,
                        "Can't change favorite status to $isFavorite for ip '$ip'. Cause: ${result.error.message}"
                    )
                    // On failure the flag is set to false whatever value was requested.
                    setFavoriteLocally(ip, false)
                }
            }
            // This runs after either branch, so the pending entry is removed whether the update
            // succeeded or failed.
            findPendingConnection(ip)?.let { pendingConnections.remove(it) }
        }
    }

    fun connectToCountry(ip: String) {
        // Country and server connects share one guard, so while one is active the other is
        // ignored.
        launchConnect { connectionManager.connectToCountry(ip) }
    }

    fun connectToServer(server: ServerEntity) {
        launchConnect { connectionManager.connect(server) }
    }

    fun setAutoConnectCountry(ip: String) {
        autoConnectJob = viewModelScope.launch {
            when (val event = autoConnectServerSettingsUseCase.setAutoConnectCountry(ip)) {
                is ActionEvent.Success -> loadLocations()
                is ActionEvent.ErrorEvent -> Log.e(
                    this@LocationsViewModel.TAG,
                    "Can't set auto connect country: $ip. Cause: ${event.error.message}"
                )
            }
        }
    }

    fun setAutoConnectServer(server: ServerEntity) {
        autoConnectJob = viewModelScope.launch {
            when (val event = autoConnectServerSettingsUseCase.setAutoConnectServer(server.ip)) {
                is ActionEvent.Success -> loadLocations()
                is ActionEvent.ErrorEvent -> Log.e(
                    this@LocationsViewModel.TAG,
                    "Can't set auto connect server: ${server.ip}. Cause: ${event.error.message}"
                )
            }
        }
    }
}

/** Log tag of a class: its simple name. */
private val Any.TAG: String
    get() = javaClass.simpleName
