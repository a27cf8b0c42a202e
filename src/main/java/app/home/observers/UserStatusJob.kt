/*
 * Mirrors auth state changes into the connection view model. Each new UserState is stored, causes
 * a logout when Disabled, and becomes a StateSnapshot. For Expired users the status flow then gets
 * Unprotected with the user's IP, and for every other state it is cleared.
 */
package app.home.observers

import android.util.Log
import app.subscription.UserState
import app.traffic.ActionEvent
import kotlinx.coroutines.flow.FlowCollector

internal class UserStatusJob(private val viewModel: ConnectionViewModel) {
    suspend fun observe() {
        viewModel.mAuthSessionHandler.authStateFlow.collect(UserStatusCollector(viewModel))
    }

    private class UserStatusCollector(
        private val viewModel: ConnectionViewModel,
    ) : FlowCollector<UserState> {
        override suspend fun emit(value: UserState) {
            return handleStatus(value)
        }

        private suspend fun handleStatus(userStatus: UserState) {
            // The equality check turns repeated emissions of the same state into no-ops, so logout
            // and the IP lookup do not repeat.
            if (viewModel.connectionState == userStatus) {
                return
            }

            viewModel.connectionState = userStatus
            if (userStatus is UserState.Disabled) {
                viewModel.logoutUseCase.logout()
            }

            val isExpired = userStatus is UserState.Expired
            val isBasic = userStatus is UserState.Basic
            // The arguments are isExpired, then isBasic twice, then megabytes: Basic with
            // 5,242,880 bytes gives 5, zero or negative traffic gives 0, and any non-Basic state
            // gives null.
            viewModel.mutableState.value = ConnectionViewModel.StateSnapshot(
                isExpired,
                isBasic,
                isBasic,
                // Remaining traffic in megabytes
                (userStatus as? UserState.Basic)?.availableTraffic?.let { traffic ->
                    if (traffic > 0L) (traffic / (1024L * 1024L)).toInt() else 0
                },
            )
            if (!isExpired) {
                viewModel.mutableStatus.value = null
                return
            }

            // The user's IP is fetched only once and cached afterwards
            viewModel.ipAddress = viewModel.ipAddress ?: when (val result = viewModel.getUserIp2.repository.getCurrentServerName()) {
                is ActionEvent.Success -> result.data
                is ActionEvent.ErrorEvent -> {
                    // A failed lookup leaves ipAddress null, so the status becomes null and the
                    // next Expired state tries the lookup again.
                    Log.e(viewModel.javaClass.simpleName, "Can't get user ip. Cause: ${result.error.message}")
                    null
                }
            }
            viewModel.mutableStatus.value = viewModel.ipAddress?.let { address ->
                ConnectionViewModel.ConnectionStatus.Unprotected(address)
            }
        }
    }
}
