/*
 * Builds the server-list data for the UI and picks servers to connect to, using a server
 * repository and a ping source. groupServers turns a fetched server list into country headers,
 * adds server rows only under the expanded country, and fills in each header's count once all of
 * that country's servers have been walked. The recommendation and location calls hand their work
 * to helper objects inside channelFlow, and the recommendation calls reduce each item to its
 * server entity. selectFastestServer combines cached latencies with background measurements under
 * a mutex. updateGroupedListSynchronized lets concurrent updaters replace a server row under a
 * mutex supplied by the caller.
 */
package app.servers

import app.servers2.CountryEntity
import app.servers2.ListItem
import app.servers2.ServerEntity
import app.servers2.ServerListItemEntity
import app.traffic.ActionEvent
import app.traffic.PingApi
import app.traffic.VpnManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import vpn.api.ServerRepository
import vpn.api.VpnService2

class ServersUseCase2(
    val nordVPNRepo: ServerRepository,
    val vpnManager: VpnManager,
    val userRepo: VpnService2,
    val pingManager: PingApi,
) {
    val maxServers = 6

    fun groupServers(
        eventServers: ActionEvent<List<ServerEntity>>,
        listType: ListItem.ListType,
        selectedCountry: Pair<String, ListItem.ListType>?,
        orderByPing: Boolean,
    ): List<ListItem> {
        return when (eventServers) {
            is ActionEvent.ErrorEvent -> emptyList()
            is ActionEvent.Success -> {
                val servers = eventServers.value
                // The expanded country only applies when it was chosen in this same list type.
                // Otherwise no country shows its servers.
                val selectedCountry = selectedCountry?.let {
                    if (selectedCountry.second == listType) selectedCountry.first else null
                }
                val groupedList = mutableListOf<ListItem>().apply {
                    // This is null when no server is flagged for auto-connect, so no header is
                    // marked.
                    val autoServerCountry = servers.firstOrNull { it.isAutoConnect }?.countryCode
                    var prevCountry: String? = null
                    var prevCountryIndex: Int = -1
                    var prevCountryCount = 0
                    // A new header starts whenever the country code differs from the previous
                    // server's, so the grouping relies on the sort putting each country's servers
                    // next to each other. Example: sorted DE, DE, FR with FR expanded gives a DE
                    // header, an FR header and one FR server row, and the counts are later set to
                    // 2 and 1.
                    servers.sortedWith(ServerComparator()).forEach { server ->
                        if (prevCountry == null || prevCountry != server.countryCode) {
                            // Write the final server count into the previous country header
                            if (prevCountry != null && prevCountryIndex >= 0) {
                                when (val bro = this[prevCountryIndex]) {
                                    is ListItem.CountryItem -> this[prevCountryIndex] =
                                        ListItem.CountryItem.copy(bro, CountryEntity.copy(bro.countryEntity, null, null,
                                            prevCountryCount, false, false, 0x1B), null, 2
                                        )

                                    else -> {}
                                }
                            }
                            prevCountry = server.countryCode
                            // The count starts as -1 and is filled in when the next country begins
                            // or the loop ends. prevCountry already holds this server's code here.
                            add(ListItem.CountryItem(
                                CountryEntity(
                                    server.country,
                                    server.countryCode,
                                    -1,
                                    selectedCountry == prevCountry,
                                    server.countryCode == autoServerCountry,
                                ),
                                listType
                            ))
                            prevCountryIndex = size - 1
                            prevCountryCount = 0
                        }
                        // Every server counts toward its country's total, even when its row isn't
                        // added.
                        prevCountryCount++
                        // Only the servers of the expanded country are listed
                        if (selectedCountry == server.countryCode) {
                            add(ListItem.ServerItem(
                                server,
                                listType,
                                if (orderByPing) pingManager.getLatency(server.ip) else -1
                            ))
                        }
                    }
                    // The loop only patches a header when the next country starts, so the last
                    // country's header is patched here. With an empty list, prevCountry stays null
                    // and nothing happens.
                    if (prevCountry != null && prevCountryIndex >= 0) {
                        when (val bro = this[prevCountryIndex]) {
                            is ListItem.CountryItem -> this[prevCountryIndex] =
                                ListItem.CountryItem.copy(bro, CountryEntity.copy(bro.countryEntity, null, null,
                                    prevCountryCount, false, false, 0x1B), null, 2
                                )

                            else -> {}
                        }
                    }
                }
                groupedList.toList()
            }
        }
    }

    suspend fun getRecommendation(): Flow<ActionEvent<ServerEntity>> {
        return coroutineScope {
            channelFlow<ActionEvent<ServerListItemEntity>> {
                // The flow is cold, so this helper runs each time the returned flow is collected.
                // The map then passes errors through unchanged and reduces each success to its
                // server entity.
                RecommendationLambda(this@ServersUseCase2, false)(this)
            }
        }.map { tmp ->
            val re: ActionEvent<ServerEntity> = when (tmp) {
                is ActionEvent.ErrorEvent -> tmp
                is ActionEvent.Success -> ActionEvent.Success(tmp.value.serverEntity)
            }
            re
        }
    }

    suspend fun getRecommendations(): Flow<ActionEvent<List<ServerEntity>>> {
        return coroutineScope {
            channelFlow<ActionEvent<List<ServerListItemEntity>>> {
                // This works like the single recommendation, but each success carries a list that
                // is mapped item by item.
                RecommendationsLambda(this@ServersUseCase2, false)(this)
            }
        }.map { tmp ->
            val re: ActionEvent<List<ServerEntity>> = when (tmp) {
                is ActionEvent.ErrorEvent -> tmp
                is ActionEvent.Success -> ActionEvent.Success(tmp.value.map { v -> v.serverEntity })
            }
            re
        }

    }

    /** The server list's sections, sent again as missing cities and pings arrive. */
    fun getLocations(favoritesEnabled: Boolean, selected: Pair<String, ListItem.ListType>?): Flow<List<ListItem>> =
        channelFlow { LocationsListContinuation(this@ServersUseCase2, favoritesEnabled, selected).invoke(this) }

    suspend fun getServer(serverId: String): ServerEntity? {
        return nordVPNRepo.getServerById(serverId)
    }

    suspend fun selectFastestServer(country: String): ActionEvent<ServerEntity> {
        val re = nordVPNRepo.getServersByCountry(country).let { rawServers ->
            val pings = mutableListOf<Pair<ServerEntity, Int>>()
            val pingsLock = Mutex()
            val counters = mutableListOf<Deferred<Unit>>()
            for (tmpServer in rawServers) {
                // A negative latency means none is cached yet.
                val serverPing = pingManager.getLatency(tmpServer.ip)
                // The slot index is taken under the lock so that the background measurement writes
                // back into this server's own entry.
                val tmpServerIndex = pingsLock.withLock {
                    pings.add(Pair(tmpServer, serverPing))
                    pings.size - 1
                }
                // No cached ping yet: measure it in the background
                if (serverPing < 0) {
                    CoroutineScope(Dispatchers.Default).async {
                        val serverPing = pingManager.measurePing(tmpServer.ip)
                        pingsLock.withLock { pings[tmpServerIndex] = Pair(tmpServer, serverPing) }
                    }.let { counters.add(it) }
                }
            }
            // This waits for every background measurement before the minimum is picked. A country
            // with no servers leaves pings empty and gives null, which becomes an ErrorEvent.
            counters.awaitAll()
            pings.minByOrNull { it.second }
        }.let {
            if (it == null) {
                ActionEvent.ErrorEvent(Throwable("Can't select fastest server for country `$country`"))
            } else {
                ActionEvent.Success(it.first)
            }
        }
        return re
    }

    suspend fun selectNextServerWithCountry(country: String, currentIp: String): ServerEntity? {
        return nordVPNRepo.getServersByCountry(country).let { servers ->
            if (servers.isEmpty()) null
            else {
                // When currentIp isn't found, indexOfFirst gives -1, so the first server is
                // chosen. After the last server the index wraps to 0. Example: with three servers
                // and the current one at index 2, 3 is not below 3, so index 0 is returned.
                val tmp1 = servers.indexOfFirst { it.ip == currentIp }
                val tmp2 = if (tmp1 + 1 < servers.size) tmp1 + 1 else 0
                servers.get(tmp2)
            }
        }
    }

    suspend fun updateGroupedListSynchronized(
        mutex: Mutex,
        groupList: MutableList<ListItem>,
        index: Int,
        server: ServerEntity? = null,
        ping: Int? = null,
    ): Unit? {
        // Only a ServerItem at index is replaced, and a null server or ping keeps the row's
        // current value. The result is null when the item isn't a ServerItem, and an index outside
        // the list throws.
        return mutex.withLock {
            (groupList[index] as? ListItem.ServerItem)?.let {
                groupList[index] = ListItem.ServerItem(
                    server ?: it.serverEntity,
                    it.listType,
                    ping ?: it.ping
                )
            }
        }
    }
}
