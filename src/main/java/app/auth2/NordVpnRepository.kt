/*
 * Serves VPN credentials and server lists from a local database and preferences cache, and calls
 * the remote API only when the cache is missing or at least OUTDATED_IN_MS old. Each
 * flow-returning method emits the cached rows first, then decides whether to refresh, writes
 * remote results back through localSource and stamps the refresh time in preferences. serversState
 * holds the latest recommended list; only observeSelectedServer and observeFavoriteServers set it,
 * and observeAllServers exposes it. Failures travel as ActionEvent.ErrorEvent, but once a cached
 * value has been emitted, a failed refresh is only logged.
 */
package app.auth2

import android.util.Log
import com.ellato.data.preferences.HotbotPreferences
import com.ellato.data.source.remote.nord.model.asVpnCredentialsEntity
import vpn.api.ConnectionInfo
import vpn.api.ServerRepository
import app.servers2.ServerEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import app.data.local.LocalServerSource
import app.common.AppHelpers
import vpn.remote.NordRemoteSource
import app.traffic.ActionEvent

class NordVpnRepository(
    private val remoteSource: NordRemoteSource,
    private val localSource: LocalServerSource,
    private val preferences: HotbotPreferences,
) : ServerRepository {

    /**
     * Starts empty and changes only after a successful recommended refresh, so reading the cached
     * rows never fills it.
     */
    private val serversState = MutableStateFlow<List<ServerEntity>>(emptyList())


    override suspend fun fetchConnectionInfo(): ActionEvent<ConnectionInfo> {
        return withContext(Dispatchers.IO) {
            // Any stored credentials are returned without checking their age, and the network is
            // used only when preferences holds none.
            preferences.vpnCredentials?.let { ActionEvent.Success(it.asVpnCredentialsEntity()) }
                ?: when (val result = remoteSource.getResultAndConvert({ credentialsRequest() }, { it })) {
                    is ActionEvent.Success -> {
                        // The raw credentials are cached, the caller gets the converted entity
                        preferences.vpnCredentials = result.value
                        ActionEvent.Success(result.value.asVpnCredentialsEntity())
                    }
                    is ActionEvent.ErrorEvent -> result
                }
        }
    }

    override suspend fun observeServers(): Flow<ActionEvent<List<ServerEntity>>> {
        // The trailing distinctUntilChanged drops an emission equal to the one before, such as a
        // refreshed list that ActionEvent equality treats as equal to the cached one.
        return flow {
            val cached = localSource.db.serverDao().getAll()

            // Only rows that are not recommended and have a blank city count as cache, so a
            // database holding only recommended rows forces a sync whose result is emitted even if
            // it fails.
            val hasCache = cached.any { !it.isRecommended && it.city.isNullOrBlank() }
            if (hasCache) {
                emit(ActionEvent.Success(cached.map { AppHelpers.toConnectionInfo(it) }))
            }
            // A list stamped 25 hours ago gives 90,000,000 ≥ 86,400,000, so it is refreshed after
            // the cached list has already been emitted.
            if (System.currentTimeMillis() - preferences.serversUpdatedAt >= OUTDATED_IN_MS || !hasCache) {
                val result = syncServers()

                // With a cache present, an empty success is neither emitted nor logged, so the
                // cached list is not replaced by nothing.
                if (!hasCache || (result is ActionEvent.Success && result.value.isNotEmpty())) {
                    emit(result)
                } else if (result is ActionEvent.ErrorEvent) {
                    Log.e(TAG, "Can't load locations. Cause: ${result.error.message}")
                }
            }
        }.flowOn(Dispatchers.IO).distinctUntilChanged()
    }

    private suspend fun syncServers(): ActionEvent<List<ServerEntity>> {
        return withContext(Dispatchers.IO) {
            when (val result = remoteSource.getResultAndConvert({ remoteSource.api.fetchServerBundles() }, { it })) {
                is ActionEvent.Success -> {
                    // Every bundle expands into several configs, and the rows that syncServerList
                    // returns become the result.
                    val entities = localSource.syncServerList(result.value.flatMap { AppHelpers.toServerConfigs(it, false) })
                        .map(AppHelpers::toConnectionInfo)
                    // The timestamp moves only for a non-empty sync, so an empty one is retried on
                    // the next call.
                    if (entities.isNotEmpty()) {
                        preferences.serversUpdatedAt = System.currentTimeMillis()
                    }
                    ActionEvent.Success(entities)
                }
                is ActionEvent.ErrorEvent -> result
            }
        }
    }

    override suspend fun observeServersOfType(vpnType: Int): Flow<List<ServerEntity>> {
        return withContext(Dispatchers.IO) {
            // withContext covers only building the flow; the DAO flow and this map run in the
            // collector's context.
            localSource.db.serverDao().getLastConnected(vpnType).distinctUntilChanged().map {
                it.map(AppHelpers::toConnectionInfo)
            }
        }
    }

    override suspend fun observeSelectedServer(checkOutdating: Boolean): Flow<ActionEvent<ServerEntity>> {
        return flow {

            val cache = localSource.db.serverDao().getRecommended().firstOrNull()
            cache?.let { emit(ActionEvent.Success(AppHelpers.toConnectionInfo(it))) }

            // With a cached row, returns early when checkOutdating is false or the recommendation
            // is less than a day old, so no network call is made.
            if ((!checkOutdating || System.currentTimeMillis() - preferences.recommendedUpdatedAt < OUTDATED_IN_MS)
                && cache != null
            ) {
                return@flow
            }

            val result = remoteSource.getResultAndConvert({ serversRequest() }, { it })

            val event: ActionEvent<ServerEntity> = when (result) {
                is ActionEvent.Success -> {
                    // The first converted row becomes the selected server.
                    val servers = localSource.setRecommendedServers(AppHelpers.toServerConfigs(result.value, true))
                    val entities = servers.map(AppHelpers::toConnectionInfo)
                    serversState.value = entities

                    if (entities.isNotEmpty()) {
                        preferences.recommendedUpdatedAt = System.currentTimeMillis()
                        ActionEvent.Success(entities.first())
                    } else {
                        // An empty recommended list becomes an error, so with a cached row it is
                        // logged rather than emitted.
                        ActionEvent.ErrorEvent(Throwable("Got empty recommended list."))
                    }
                }
                is ActionEvent.ErrorEvent -> result
            }
            // Without a cached row the caller gets the error too; with one, only a success
            // replaces it.
            if (cache == null || event is ActionEvent.Success) {
                emit(event)
            } else if (event is ActionEvent.ErrorEvent) {
                Log.e(TAG, "Can't recommended locations. Cause: ${event.error.message}")
            }
        }.flowOn(Dispatchers.IO).distinctUntilChanged()
    }

    /**
     * Looks the host up in the database first; otherwise it collects observeServers, which may
     * trigger a sync, until some event has a server whose ip equals host. Returns null if the flow
     * ends without one.
     */
    override suspend fun getServerById(host: String): ServerEntity? {
        return withContext(Dispatchers.IO) {
            localSource.db.serverDao().getByIds(listOf(host)).firstOrNull()?.let {
                AppHelpers.toConnectionInfo(it)
            } ?: observeServers().map { event ->
                when (event) {
                    is ActionEvent.ErrorEvent -> null
                    is ActionEvent.Success -> event.value.firstOrNull { it.ip == host }
                }
            }.firstOrNull { it != null }
        }
    }

    override fun observeAllServers(): StateFlow<List<ServerEntity>> {
        return serversState.asStateFlow()
    }

    override suspend fun observeFavoriteServers(checkOutdating: Boolean): Flow<ActionEvent<List<ServerEntity>>> {
        return flow {
            // Unlike observeServers, the cache here is the recommended rows, and an empty list
            // means a refresh.
            val cache = localSource.db.serverDao().getAllRecommended()
            if (cache.isNotEmpty()) {
                emit(ActionEvent.Success(cache.map(AppHelpers::toConnectionInfo)))
            }
            // The same freshness rule as observeSelectedServer, keyed on recommendedUpdatedAt.
            if ((!checkOutdating || System.currentTimeMillis() - preferences.recommendedUpdatedAt < OUTDATED_IN_MS) && cache.isNotEmpty()) {
                return@flow
            }
            val result = remoteSource.getResultAndConvert({ serversRequest() }, { it })

            val invoke: ActionEvent<List<ServerEntity>> = when (result) {
                is ActionEvent.Success -> {
                    val servers =
                        AppHelpers.toServerConfigs(result.value, true)
                    val entities = localSource.setRecommendedServers(servers)
                        .map(AppHelpers::toConnectionInfo)
                    serversState.value = entities


                    if (entities.isNotEmpty()) {
                        preferences.recommendedUpdatedAt = System.currentTimeMillis()
                    }
                    ActionEvent.Success(entities)
                }
                is ActionEvent.ErrorEvent -> result
            }
            // An empty success is emitted only when there was no cache; with a cache, only a
            // non-empty list replaces it.
            if (cache.isEmpty() || (invoke is ActionEvent.Success && invoke.value.isNotEmpty())) {
                emit(invoke)
            } else if (invoke is ActionEvent.ErrorEvent) {
                Log.e(TAG, "Can't recommended locations. Cause: ${invoke.error.message}")
            }
        }.flowOn(Dispatchers.IO).distinctUntilChanged()
    }

    override suspend fun getServersByCountry(country: String): List<ServerEntity> {
        return withContext(Dispatchers.IO) {
            localSource.db.serverDao().getByCountry(country)
                .map(AppHelpers::toConnectionInfo)
        }
    }

    override suspend fun getCurrentServerName(): ActionEvent<String> {
        return withContext(Dispatchers.IO) {
            // Only the ip field of the insights response is returned.
            when (val result = remoteSource.getResultAndConvert({ ipInfoRequest() }, { it })) {
                is ActionEvent.Success -> ActionEvent.Success(result.value.ip)
                is ActionEvent.ErrorEvent -> result
            }
        }
    }

    override suspend fun getServerByName(name: String): ServerEntity? {
        return withContext(Dispatchers.IO) {
            // A row without a city does not count as found, so the location is fetched by this
            // name as an IP and the city is stored on the row.
            val entity = localSource.findServersByIds(
                listOf(name)
            ).firstOrNull { it.city != null }
            if (entity != null) {
                return@withContext AppHelpers.toConnectionInfo(entity)
            }

            // A failed lookup returns null even if a row without a city exists.
            val ipInfo = when (val result = remoteSource.getResultAndConvert({ serverByNameRequest(name) }, { it })) {
                is ActionEvent.ErrorEvent -> return@withContext null
                is ActionEvent.Success -> result.value
            }

            // updateCity returning null leaves the result null.
            localSource.updateCity(name, ipInfo.city ?: "")?.let { AppHelpers.toConnectionInfo(it) }
        }
    }

    override suspend fun setServerPing(ip: String, ping: Long) {
        withContext(Dispatchers.IO) {
            // The ping value is written through updateLastConnectedAt for the row keyed by ip.
            localSource.db.serverDao().updateLastConnectedAt(ip, ping)
        }
    }

    // The servers API calls: the stored VPN credentials, the recommended servers (one bundle whose
    // first technology lists them), this device's public IP, and a server's location by its IP.
    private suspend fun credentialsRequest() = remoteSource.api.fetchCredentials()

    private suspend fun serversRequest() = remoteSource.api.fetchRecommendations()

    private suspend fun ipInfoRequest() = remoteSource.api.fetchInsights(null)

    private suspend fun serverByNameRequest(ip: String) = remoteSource.api.fetchInsights(ip)

    private companion object {
        // Cached data older than one day is refreshed
        const val OUTDATED_IN_MS = 86_400_000L

        const val TAG = "NordVpnRepository"
    }

}
