/*
 * Enriches a grouped list: for each ServerItem it launches a lookup by ip when the city is null
 * and a ping measurement when loadDetails is true, and it skips other item kinds. Every result is
 * written at the item's index into one mutable copy of the list through
 * updateGroupedListSynchronized, with a shared mutex, and onLoaded then receives a snapshot.
 */
package app.servers

import app.servers2.ListItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

class LoadAdditionalDataForGroupedList(
    private val items: List<ListItem>,
    private val useCase: ServersUseCase2,
    private val loadDetails: Boolean,
    private val onLoaded: suspend (List<ListItem>) -> Unit
) {
    operator fun invoke(scope: CoroutineScope) {
        // Writes go to this copy, whose indexes match items.
        val listToLoad = items.toMutableList()

        val mutex = Mutex()
        listToLoad.forEachIndexed { index, listItem ->
            when (listItem) {
                is ListItem.ServerItem -> {
                    if (listItem.serverEntity.city == null) {
                        scope.launch {
                            // A null lookup ends this coroutine with no update or callback.
                            val s = useCase.nordVPNRepo.getServerByName(listItem.serverEntity.ip) ?: return@launch
                            useCase.updateGroupedListSynchronized(mutex, listToLoad, index, server = s)
                            // toList hands onLoaded a snapshot that later writes to listToLoad do
                            // not change.
                            onLoaded(listToLoad.toList())
                        }
                    }
                    if (loadDetails) {
                        scope.launch {
                            val ping = useCase.pingManager.measurePing(listItem.serverEntity.ip)
                            useCase.updateGroupedListSynchronized(mutex, listToLoad, index, ping = ping)
                            onLoaded(listToLoad.toList())
                        }
                    }
                }

                else -> {}
            }
        }
    }
}
