/*
 * Suspends while collecting the view model's outcome flow, passing each emission to
 * CreateAccountProcessCollector.
 */
package obvator

import com.ellato.ui.obvator.ObvaTorDialogFragment

object ObserveCreateAccountProcess {
    suspend fun observe(host: ObvaTorDialogFragment) {
        ObvaTorDialogFragment.viewModel(host).outcome
            .collect(CreateAccountProcessCollector(host))
    }
}
