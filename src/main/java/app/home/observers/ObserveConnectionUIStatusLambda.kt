package app.home.observers

import app.vpn.ConnectionViewModel
import com.ellato.ui.home.HomeFragment
import kotlinx.coroutines.flow.FlowCollector

/**
 * Encapsulates the logic used to observe the connection UI status and refresh the
 * connection status of the Home fragment on every change.
 */
internal class ObserveConnectionUIStatusLambda(private val hostFragment: HomeFragment) {

    suspend operator fun invoke() {
        // Suspends for as long as the flow keeps emitting and the caller is not cancelled.
        hostFragment.connectionViewModel.uiStatus.collect(ConnectionUIStatusCollector(hostFragment))
    }

    private class ConnectionUIStatusCollector(private val hostFragment: HomeFragment)
        : FlowCollector<ConnectionViewModel.ConnectionUIStatus> {

        /**
         * The emitted status is ignored, and the fragment re-reads its own state on each change.
         */
        override suspend fun emit(value: ConnectionViewModel.ConnectionUIStatus) {
            hostFragment.updateConnectionStatus()
        }
    }

}
