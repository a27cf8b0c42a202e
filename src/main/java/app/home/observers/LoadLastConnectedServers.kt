/*
 * Streams the recent-server list from the servers use case's repository into the quick-connection
 * view model. Each emitted list replaces mutableRecentServers entirely with ServerItem wrappers,
 * so an empty emission clears the recents.
 */
package app.home.observers

import kotlinx.coroutines.flow.FlowCollector
import app.locations2.LocationListItem
import app.servers2.ListItem
import app.servers2.ServerEntity

class LoadLastConnectedServers(private val viewModel: QuickConnectionViewModel) {
    /**
     * Suspends until the flow completes or the calling coroutine is cancelled, so callers launch
     * it in its own coroutine.
     */
    suspend fun load() {
        val serversUseCase = viewModel.serversUseCase
        serversUseCase
            .nordVPNRepo
            .observeServersOfType(serversUseCase.maxServers)
            .collect(LastConnectedServersCollector(viewModel))
    }

    private class LastConnectedServersCollector(
        private val viewModel: QuickConnectionViewModel
    ): FlowCollector<List<ServerEntity>> {
        override suspend fun emit(lastConnectedServers: List<ServerEntity>) {
            val resultList = lastConnectedServers
                .map { server ->
                    LocationListItem.ServerItem(
                        server,
                        ListItem.ListType.ALL_LOCATIONS,
                        -1,
                        false
                    )
                }
            viewModel.mutableRecentServers.value = resultList
        }
    }
}
