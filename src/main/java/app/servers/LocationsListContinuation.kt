/*
 * Builds the server location list as a stream of sectioned lists sent into a producer channel.
 * invoke observes favorite and all servers, and combines them. Each pair goes through
 * buildSections, which fills three sections in parallel and joins them under tab and header items.
 * LocationsFlowCollector sends each joined list, then lets LoadAdditionalDataForGroupedList send
 * further lists through the same channel.
 */
package app.servers

import app.servers2.ListItem
import app.servers2.ServerEntity
import app.traffic.ActionEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.withContext

class LocationsListContinuation(
    private val useCase: ServersUseCase2,
    private val favoritesEnabled: Boolean,
    private val sectionTypes: Pair<String, ListItem.ListType>?
) {
    suspend fun invoke(collector: ProducerScope<List<ListItem>>) {
        // The status is read once, so later VPN state changes do not rebuild the favorites flow; a
        // null status counts as disconnected.
        val vpnState = useCase.vpnManager.getStatusFlow().value
        val isDisconnected = vpnState?.isInactive() ?: true
        val favoritesFlow = useCase.nordVPNRepo.observeFavoriteServers(isDisconnected)
        val serversFlow = useCase.nordVPNRepo.observeServers()
        // combine runs buildSections again whenever either source emits, once both have emitted at
        // least once.
        combine(favoritesFlow, serversFlow) { favorites, servers ->
            buildSections(collector, favorites, servers)
        }.collect(LocationsFlowCollector(collector, useCase, favoritesEnabled))
    }

    private suspend fun buildSections(scope: CoroutineScope, favorites: ActionEvent<List<ServerEntity>>, servers: ActionEvent<List<ServerEntity>>): List<ListItem> {
        var favoritesFlow: List<ListItem> = emptyList()
        var recommendedFlow: List<ListItem> = emptyList()
        var allLocationsFlow: List<ListItem> = emptyList()
        // The three vars are filled by async jobs in the producer scope; awaitAll makes sure all
        // three are set before the list below reads them.
        awaitAll(
            scope.async {
                favoritesFlow = useCase.userRepo.getServers().map {
                    // A latency is looked up for each server only when favoritesEnabled is set;
                    // otherwise -1 is stored.
                    ListItem.ServerItem(
                        it,
                        ListItem.ListType.FAVORITES,
                        if(favoritesEnabled) useCase.pingManager.getLatency(it.ip) else -1
                    )
                }
            },
            scope.async {
                recommendedFlow = useCase.groupServers(favorites, ListItem.ListType.RECOMMENDED, sectionTypes, favoritesEnabled)
            },
            scope.async {
                allLocationsFlow = useCase.groupServers(servers, ListItem.ListType.ALL_LOCATIONS, sectionTypes, favoritesEnabled)
            }
        )
        // The RECOMMENDED and ALL_LOCATIONS tabs are always added, with a header standing in for
        // an empty section; the FAVORITES tab is left out when there are no favorites. For
        // example, empty recommended, two favorites and empty all gives Tab, Header, Tab, two
        // items, Tab, Header: seven items.
        return mutableListOf<ListItem>().apply {
            add(ListItem.ListTypeTab(ListItem.ListType.RECOMMENDED))
            if (recommendedFlow.isNotEmpty()) {
                addAll(recommendedFlow)
            } else {
                add(ListItem.ListTypeHeader(ListItem.ListType.RECOMMENDED))
            }
            if(!favoritesFlow.isNullOrEmpty()) {
                add(ListItem.ListTypeTab(ListItem.ListType.FAVORITES))
                addAll(favoritesFlow)
            }
            add(ListItem.ListTypeTab(ListItem.ListType.ALL_LOCATIONS))
            if (allLocationsFlow.isNotEmpty()) {
                addAll(allLocationsFlow)
            } else {
                add(ListItem.ListTypeHeader(ListItem.ListType.ALL_LOCATIONS))
            }
        }
    }

    class LocationsFlowCollector(
        private val collector: ProducerScope<List<ListItem>>,
        private val useCase: ServersUseCase2,
        private val loadDetails: Boolean,
    ) : FlowCollector<List<ListItem>> {
        override suspend fun emit(value: List<ListItem>) = emitLocations(value)

        /**
         * The plain list is sent first, then extra data loads on Dispatchers.Default. Because
         * withContext suspends until that finishes, the next combined list waits.
         */
        suspend fun emitLocations(locations: List<ListItem>) {
            collector.send(locations)
            withContext(Dispatchers.Default) {
                LoadAdditionalDataForGroupedList(locations, useCase, loadDetails, collector::send)(this)
            }
        }
    }
}
