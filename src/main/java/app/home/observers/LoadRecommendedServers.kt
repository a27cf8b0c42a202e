/*
 * Collects recommendation events from the servers use case and publishes each successful result as
 * the view model's selected server. Error events are ignored, so the previously selected server
 * stays in place.
 */
package app.home.observers

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import app.traffic.ActionEvent
import app.servers2.ServerEntity

class LoadRecommendedServers(private val viewModel: QuickConnectionViewModel) {
    /**
     * Suspends for as long as the recommendation flow stays open.
     */
    suspend fun load() {
        viewModel.
            serversUseCase
            .getRecommendation()
            .collect(RecommendedServersCollector(viewModel))
    }

    private class RecommendedServersCollector(
        private val viewModel: QuickConnectionViewModel
    ): FlowCollector<ActionEvent<ServerEntity>> {
        override suspend fun emit(recommendation: ActionEvent<ServerEntity>) {
            when(recommendation) {
                is ActionEvent.Success -> {
                    viewModel.mutableSelectedServer.value = recommendation.data
                }
                is ActionEvent.ErrorEvent -> {

                }
            }
        }
    }
}
