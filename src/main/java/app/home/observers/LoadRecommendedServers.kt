package app.home.observers

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import app.traffic.ActionEvent

class LoadRecommendedServers(private val viewModel: QuickConnectionDialogViewModel) {
    suspend fun load() {
        // This suspends until the recommendation flow completes.
        viewModel.
            serversUseCase
            .getRecommendation()
            .collect(RecommendedServersCollector(viewModel))
    }

    private class RecommendedServersCollector(
        private val viewModel: QuickConnectionDialogViewModel
    ): FlowCollector<ActionEvent> {
        override suspend fun emit(recommendation: ActionEvent) {
            // Only Success changes the selected location. An ErrorEvent leaves the previous
            // selection as it was.
            when(recommendation) {
                is ActionEvent.Success -> {
                    @Suppress("UNCHECKED_CAST")
                    (viewModel.selectedLocation as MutableStateFlow<Any?>).value = recommendation.data
                }
                is ActionEvent.ErrorEvent -> {

                }
            }
        }
    }
}
