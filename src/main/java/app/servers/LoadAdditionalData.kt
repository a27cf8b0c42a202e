/*
 * Launches up to two coroutines that enrich one server list item: one looks up the server by the
 * item's ip when its city is null, the other measures ping when loadDetails is true. Each merges
 * its result into a shared local state under one mutex via ServerListItemEntity.copy, then passes
 * that state to onLoaded, so onLoaded runs zero, one or two times, in either order.
 */
package app.servers

import app.servers2.ServerListItemEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class LoadAdditionalData(private val state: ServerListItemEntity,
                         private val useCase: ServersUseCase2,
                         private val loadDetails: Boolean,
                         private val onLoaded: suspend (ServerListItemEntity) -> Unit) {
    operator fun invoke(scope: CoroutineScope) {
        val mutex = Mutex()
        var stateToLoad = state
        // Lookups use the original state; results are merged into the shared state under the mutex
        if (stateToLoad.serverEntity.city == null) scope.launch {
            // A null lookup ends this coroutine without merging anything or calling onLoaded.
            val s = useCase.nordVPNRepo.getServerByName(state.serverEntity.ip) ?: return@launch
            mutex.withLock { stateToLoad = ServerListItemEntity.copy(stateToLoad, s, 0, 2) }
            onLoaded(stateToLoad)
        }
        if (loadDetails) {
            scope.launch {
                val ping = useCase.pingManager.measurePing(state.serverEntity.ip)
                mutex.withLock { stateToLoad = ServerListItemEntity.copy(stateToLoad, null, ping, 1) }
                onLoaded(stateToLoad)
            }
        }
    }
}
