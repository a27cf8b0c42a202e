/*
 * Decides where the splash screen leads by combining billing, country and sign-in state. invoke()
 * waits for the billing connection and takes the token of the first active subscription. It passes
 * that token to checkStatuses(), which can stop early on a first run because of country
 * restriction. Otherwise checkStatuses() checks the token's server availability alongside the user
 * status and returns Connected for signed-in users and Guest for everyone else.
 */
package splash

import app.repository.UserRepositoryHolder
import app.subscription.CountryRestriction
import app.traffic.ActionEvent
import app.traffic.AuthSessionHandler
import billing.BillingManager as BillingClientManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import vpn.api.VpnService2

class SplashUseCase(
    private val unattachedPurchaseUseCase: UserRepositoryHolder,
    private val authSessionHandler: AuthSessionHandler,
    private val billingClientManager: BillingClientManager,
    private val userRepository: VpnService2
) {

    sealed class SplashResult {
        object Connected : SplashResult()
        object Idle : SplashResult()
        data class Guest(val purchaseToken: String?) : SplashResult()
        data class FreemiumBlockedByCountry(val blockedCountry: String) : SplashResult()
    }


    suspend operator fun invoke(isFirstRun: Boolean): SplashResult {
        // Suspends until the billing client reports a non-null connection state. An Error state
        // gives no token, and so does Connected with no active subscription.
        val billingState = billingClientManager.connectionState.filterNotNull().first()
        val purchaseToken = when (billingState) {
            is BillingClientManager.ConnectionState.Error -> null
            BillingClientManager.ConnectionState.Connected -> {
                val activePurchase = billingClientManager.getActiveSubscriptions().firstOrNull()
                activePurchase?.purchaseToken
            }
        }
        return checkStatuses(isFirstRun, purchaseToken)
    }


    suspend fun checkStatuses(isFirstRun: Boolean, purchaseToken: String?): SplashResult {
        if (isFirstRun) {
            // Account info is fetched only on a first run. A failed fetch counts as Allowed, which
            // matches neither early return and falls through to the status checks.
            when(val countryRestrictionOutcome = userRepository.getAccountInfo()) {
                is ActionEvent.ErrorEvent -> {
                    CountryRestriction.Allowed.INSTANCE
                }
                is ActionEvent.Success -> {
                    countryRestrictionOutcome.data
                }
            }.let { countryRestriction ->
                if (countryRestriction == CountryRestriction.Unrestricted.INSTANCE) {

                    return SplashResult.Idle
                }

                if (countryRestriction is CountryRestriction.NotAllowedByCountry) {
                    val blockedCountry = countryRestriction.countryBlocked

                    return SplashResult.FreemiumBlockedByCountry(blockedCountry)
                }
            }
        }

        val launchedJobs = mutableListOf<Job>()
        // Holds the token only if its server check passes. It stays null when there is no token or
        // the check fails, and Guest then carries null.
        val firstAvailableServer = Ref.ObjectRef<String>()
        if (purchaseToken != null) {
            // The availability check runs on Dispatchers.Default while checkUserStatus runs in
            // this coroutine, so the two overlap.
            CoroutineScope(Dispatchers.Default).launch {
                if (unattachedPurchaseUseCase.userRepository.isServerAvailable(purchaseToken)) {
                    firstAvailableServer.element = purchaseToken
                }
            }.also(launchedJobs::add)
        }

        authSessionHandler.checkUserStatus()


        // Waits for the check to finish before the Ref is read. For example, token t with
        // isServerAvailable(t) false and no sign-in gives Guest(null).
        launchedJobs.joinAll()
        if (authSessionHandler.isSignedIn()) {
            userRepository.restartVpn()
        }

        return if (authSessionHandler.isSignedIn()) SplashResult.Connected else SplashResult.Guest(firstAvailableServer.element)
    }

}
