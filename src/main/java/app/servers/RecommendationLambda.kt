/*
 * Turns the repository's stream of the selected server into list items sent on a channel. Each
 * successful server is wrapped with its ping latency and sent at once. Extra data is then loaded
 * on the IO dispatcher, and every item that loader reports is sent as a further success. Error
 * events are passed on unchanged.
 */
package app.servers

import app.servers2.ServerEntity
import app.servers2.ServerListItemEntity
import app.traffic.ActionEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class RecommendationLambda(private val useCase: ServersUseCase2, private val premiumOnly: Boolean) {

  /**
   * Suspends until the upstream flow ends. The repository is given whether the current VPN status
   * is inactive, and true is used when the status flow holds no value yet.
   */
  suspend operator fun invoke(collector: SendChannel<ActionEvent<ServerListItemEntity>>) {
    // Collect the server updates, attach the server's ping and send it on
    return useCase.nordVPNRepo
      .observeSelectedServer(useCase.vpnManager.getStatusFlow().value?.isInactive() ?: true)
      .collect(RecommendationCollector(useCase, collector, premiumOnly))
  }

  private class RecommendationCollector(
    private val useCase: ServersUseCase2,
    private val collector: SendChannel<ActionEvent<ServerListItemEntity>>,
    private val premiumOnly: Boolean
  ) : FlowCollector<ActionEvent<ServerEntity>> {
    override suspend fun emit(value: ActionEvent<ServerEntity>) {
      handleResult(value)
    }

    private suspend fun handleResult(event: ActionEvent<ServerEntity>) {
      if (event is ActionEvent.Success) {
        val server = event.data
        val item = ServerListItemEntity(server, useCase.pingManager.getLatency(server.ip))
        collector.send(ActionEvent.Success(item))
        // withContext returns only after its block and any coroutines started in its scope finish,
        // so the next upstream event waits until this item's extra data is done.
        withContext(Dispatchers.IO) {
          LoadAdditionalData(
            item,
            useCase,
            premiumOnly,
            RecommendationChannelLambda(collector)::invoke
          ).invoke(this)
        }
      } else if (event is ActionEvent.ErrorEvent) {
        // Events that are neither Success nor ErrorEvent are dropped.
        collector.send(event)
      }
    }

    /**
     * Adapts the channel into the callback the loader calls.
     */
    private class RecommendationChannelLambda(
      private val collector: SendChannel<ActionEvent<ServerListItemEntity>>
    ) {
      suspend operator fun invoke(data: ServerListItemEntity) {
        collector.send(ActionEvent.Success(data))
      }
    }

  }
}
