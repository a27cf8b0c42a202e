/*
 * Enriches server items in the background: each item with no city gets a job in the given scope
 * that looks up its server, and each item gets a ping job when pingEnabled is set. Every job
 * writes its result into a shared working copy under a mutex, then hands a snapshot to onLoaded.
 * The function returns once the jobs are launched.
 */
package app.servers

import app.servers2.ServerListItemEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class AdditionalDataLoader(
    private val servers: List<ServerListItemEntity>,
    private val pingEnabled: Boolean,
    private val deps: ServersUseCase2,
    private val onLoaded: suspend (List<ServerListItemEntity>) -> Unit,
) {

    suspend fun loadAdditionalDataForList(scope: CoroutineScope) {
        // Guards updates of the shared list from the launched jobs
        val mutex = Mutex()
        // Both jobs for an item write by index into this one copy, so later updates build on
        // earlier ones.
        val mutServers = servers.toMutableList()
        mutServers.forEachIndexed { i, serverListItem ->

            if (serverListItem.serverEntity.city == null) {
                scope.launch {
                    // A null lookup ends the job without an update or callback.
                    val server = deps.nordVPNRepo.getServerByName(serverListItem.serverEntity.ip)
                        ?: return@launch
                    // Reading mutServers[i] inside the lock picks up whatever the other job
                    // already wrote.
                    mutex.withLock { mutServers[i] = ServerListItemEntity.copy(mutServers[i], server, 0, 2) }
                    onLoaded(mutServers.toList())
                }
            }

            if (pingEnabled) {
                scope.launch {
                    val ping = deps.pingManager.measurePing(serverListItem.serverEntity.ip)
                    mutex.withLock { mutServers[i] = ServerListItemEntity.copy(mutServers[i], null, ping, 1) }
                    onLoaded(mutServers.toList())
                }
            }
        }
    }
}
