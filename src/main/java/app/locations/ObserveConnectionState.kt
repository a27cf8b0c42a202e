package app.locations

import android.util.Log
import base.navigateTo
import com.ellato.R
import com.ellato.ui.locations.LocationsFragment
import app.core.ActionOutcome
import kotlinx.coroutines.flow.FlowCollector
import app.traffic.ConnectionManager
import util.tagOf

class ObserveConnectionState(
    private val fragment: LocationsFragment
) {
    suspend fun observe() {
        fragment.viewModel.actionOutcomeFlow.collect(ConnectionStateCollector(fragment))
    }

    private class ConnectionStateCollector(
        private val fragment: LocationsFragment
    ): FlowCollector<ActionOutcome> {
        override suspend fun emit(state: ActionOutcome) {
            // Success leaves this screen for the home navigation destination.
            when (state) {
                is ActionOutcome.Success -> {
                    fragment.navigateTo(R.id.home_navigation)
                }
                is ActionOutcome.Failure -> {
                    // A ConnectionProblemException produces no log or message here. Any other
                    // failure is logged and shows the generic error text.
                    when (state.throwable) {
                        is ConnectionManager.ConnectionProblemException -> {
                            // pass
                        }
                        else -> {
                            Log.e(fragment.tagOf(), "Can't connect. Cause: ${state.throwable.message}")
                            fragment.notifier().show(fragment.getString(R.string.something_wrong), 0)
                        }
                    }
                }
                // Idle changes nothing on screen.
                ActionOutcome.Idle -> {
                    // do nothing
                }
            }
        }
    }
}
