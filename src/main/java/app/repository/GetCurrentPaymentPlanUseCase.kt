package app.repository

import payment.PaymentPlanEntity
import app.traffic.ActionEvent
import billing.BillingManager as BillingClientManager
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

class GetCurrentPaymentPlanUseCase(
        private val billingClientManager: BillingClientManager,
        private val unattachedPurchaseUseCase: UserRepositoryHolder,
        private val getPaymentPlanUseCase: GetPaymentPlanUseCase
) {
	
	private suspend fun getPaymentPlan(
			unattachedPurchase: BillingClientManager.PurchaseInfo
	): PaymentPlanEntity? {
		// Only a purchase attached to this user maps to a plan. A lookup error is reported as null,
		// the same as having no plan.
		if (unattachedPurchaseUseCase.userRepository.isFavorite(unattachedPurchase.purchaseToken)) {
			return when (val result = getPaymentPlanUseCase.getGooglePaymentPlan(unattachedPurchase.sku)) {
				is ActionEvent.ErrorEvent -> null
				is ActionEvent.Success -> result.data
			}
		}
		return null
	}
	
	suspend operator fun invoke(): PaymentPlanEntity? {
		// Takes only the current connection state and does not wait for billing to reconnect.
		return when (billingClientManager.connectionState.filterNotNull().first()) {
			is BillingClientManager.ConnectionState.Error ->
				// No plan while billing is unavailable
				null
			BillingClientManager.ConnectionState.Connected -> {
				// Return if any of unattached purchase as Subscription Plan
				val unattachedPurchases: List<BillingClientManager.PurchaseInfo> =
						billingClientManager.getActiveSubscriptions()

				// Only the first unattached purchase is checked. An empty list gives null.
				unattachedPurchases.firstOrNull()?.let { getPaymentPlan(it) }
			}
		}
	}
	
}
