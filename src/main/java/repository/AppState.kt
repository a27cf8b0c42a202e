package repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import vpn.api.AccountApi

/** Whether a user is signed in on this device, sent again whenever the stored user changes. */
class AppState(private val accountApi: AccountApi) {
    val signedIn: Flow<Boolean> = accountApi.getUserStatus().map { accountApi.isLoggedIn() }.distinctUntilChanged()
}
