/*
 * Streams the repository's favorite servers to a channel as lists of items. Each successful list
 * is mapped to items carrying each server's ping latency and sent right away. AdditionalDataLoader
 * then runs on the IO dispatcher, and each list it reports is sent as another success. Error
 * events are forwarded as they are.
 */
package app.servers

import app.servers2.ServerEntity
import app.servers2.ServerListItemEntity
import app.traffic.ActionEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class RecommendationsLambda(
  private val useCase: ServersUseCase2,
  private val premiumOnly: Boolean
) {

  /**
   * Suspends until the upstream flow ends. The repository gets the VPN inactive flag, which is
   * true when the status flow holds no value.
   */
  suspend operator fun invoke(collector: SendChannel<ActionEvent<List<ServerListItemEntity>>>) {
    return useCase.nordVPNRepo
      .observeFavoriteServers(useCase.vpnManager.getStatusFlow().value?.isInactive() ?: true)
      .collect(RecommendationsCollector(collector, useCase, premiumOnly))
  }

  private class RecommendationsCollector(
    private val collector: SendChannel<ActionEvent<List<ServerListItemEntity>>>,
    private val useCase: ServersUseCase2,
    private val premiumOnly: Boolean
  ) : FlowCollector<ActionEvent<List<ServerEntity>>> {
    override suspend fun emit(value: ActionEvent<List<ServerEntity>>) {
      handleResults(value)
    }

    private suspend fun handleResults(event: ActionEvent<List<ServerEntity>>) {
      if (event is ActionEvent.Success) {
        // An empty server list maps to an empty item list, which is still sent as a success.
        val items = event.data.map {
          ServerListItemEntity(it, useCase.pingManager.getLatency(it.ip))
        }
        collector.send(ActionEvent.Success(items))
        // withContext waits for its block and any child coroutines, so later upstream lists queue
        // until loading for this one is done.
        withContext(Dispatchers.IO) {
          AdditionalDataLoader(
            items,
            premiumOnly,
            useCase,
            RecommendationsChannelLambda(collector)::invoke
          ).loadAdditionalDataForList(this)
        }
      } else if (event is ActionEvent.ErrorEvent) {
        collector.send(event)
      }
    }

    /**
     * Wraps each list from the loader in Success before sending it on the channel.
     */
    private class RecommendationsChannelLambda(
      private val collector: SendChannel<ActionEvent<List<ServerListItemEntity>>>
    ) {
      suspend operator fun invoke(data: List<ServerListItemEntity>) {
        collector.send(ActionEvent.Success(data))
      }
    }

  }
}
