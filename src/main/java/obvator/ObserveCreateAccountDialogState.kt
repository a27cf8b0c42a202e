/*
 * Suspends while collecting the view model's UI state, rendering each emission through
 * CreateAccountStateCollector.
 */
package obvator

import com.ellato.ui.obvator.ObvaTorDialogFragment

object ObserveCreateAccountDialogState {
    suspend fun observe(host: ObvaTorDialogFragment) {
        ObvaTorDialogFragment.viewModel(host).uiState
            .collect(CreateAccountStateCollector(host))
    }
}
