/*
 * Reacts to connection attempts from the locations screen by collecting the locations model's
 * connect events. A success switches the bottom navigation to the home destination, a failure is
 * logged and shown as a toast, and idle states are ignored.
 */
package app.locations

import android.util.Log
import app.ui.base.BaseNavWithBottomNavFragment
import com.ellato.R
import com.ellato.ui.locations.LocationsFragment
import app.core.ActionOutcome
import kotlinx.coroutines.flow.FlowCollector
import app.traffic.ConnectionManager

class ObserveConnectionState(
    private val fragment: LocationsFragment
) {
    /**
     * Suspends until the connect events flow ends or the caller's coroutine is cancelled.
     */
    suspend fun observe() {
        LocationsFragment.getLocationsModel(fragment).connectEventsFlow.collect(ConnectionStateCollector(fragment))
    }

    private class ConnectionStateCollector(
        private val fragment: LocationsFragment
    ): FlowCollector<ActionOutcome<Unit>> {
        override suspend fun emit(state: ActionOutcome<Unit>) {
            when (state) {
                is ActionOutcome.Success<*> -> {
                    BaseNavWithBottomNavFragment.navigateToBottomItem(fragment, R.id.home_navigation, null, 2, null)
                }
                is ActionOutcome.Failure -> {
                    // A ConnectionProblemException is passed over silently, so only other
                    // throwables produce the log entry and the generic toast.
                    when (state.throwable) {
                        is ConnectionManager.ConnectionProblemException -> {
                            // pass
                        }
                        else -> {
                            Log.e(fragment.javaClass.simpleName, "Can't connect. Cause: ${state.throwable.message}")
                            fragment.getViewModel().showToast(fragment.getString(R.string.something_wrong), 0)
                        }
                    }
                }
                is ActionOutcome.Idle -> {
                    // do nothing
                }
            }
        }
    }
}
