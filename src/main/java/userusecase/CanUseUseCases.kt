package userusecase

import app.subscription.UserState
import kotlinx.coroutines.flow.StateFlow
import vpn.api.AccountApi

// The settings screen decides from the user's state whether auto-connect and the kill switch may
// be used; both use cases hand it that state through their repository.

/** The user's state, as the "can use" checks read it. */
class UserStateRepository(accountApi: AccountApi) {
    @JvmField
    val state: StateFlow<UserState> = accountApi.getConnectionState()
}

class CanUseAutoConnectUseCase(@JvmField val repository: UserStateRepository)

class CanUseKillSwitchUseCase(@JvmField val repository: UserStateRepository)
