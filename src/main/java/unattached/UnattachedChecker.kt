package unattached

import billing.BillingManager
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import vpn.api.VpnService2

/**
 * Tells whether the user holds a store subscription that the backend has not attached to any
 * account: the first active subscription is checked with the backend.
 */
class UnattachedChecker(
    private val billingManager: BillingManager,
    private val userRepository: VpnService2
) {
    suspend fun check(): Boolean {
        // Waits until the store connection is decided; a failed connection counts as nothing to
        // report.
        val state = billingManager.connectionState.filterNotNull().first()
        if (state !is BillingManager.ConnectionState.Connected) {
            return false
        }
        val purchase = billingManager.getActiveSubscriptions().firstOrNull() ?: return false
        return userRepository.isServerAvailable(purchase.purchaseToken)
    }
}
