/*
 * Resolves one plan by SKU. It waits for a billing connection, fetches the plan from the server
 * API and prices it from the billing library's product details. A connection or fetch failure
 * becomes an ErrorEvent. A missing plan, a zero-month plan or a missing product each give
 * Success(null).
 */
package app.repository

import payment.PaymentPlanEntity
import app.traffic.ActionEvent
import billing.BillingManager as BillingClientManager
import vpn.api.ServerApi
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

class GetPaymentPlanUseCase(
  private val billingRepo: ServerApi,
  private val billingClientManager: BillingClientManager
) {
	
	suspend fun getGooglePaymentPlan(
			sku: String
	): ActionEvent<PaymentPlanEntity?> {
		// Suspends until the state flow emits a non-null value, and later state changes are not
		// observed.
		return when (val state = billingClientManager.connectionState.filterNotNull().first()) {
			is BillingClientManager.ConnectionState.Error -> {
				ActionEvent.ErrorEvent(Throwable(state.message))
			}
			
			BillingClientManager.ConnectionState.Connected -> {
				when (val result = billingRepo.fetchServer(sku)) {
					is ActionEvent.ErrorEvent -> result
					is ActionEvent.Success -> {
						val plan: PaymentPlanEntity = result.data
								?: return ActionEvent.Success(null)
						
						val productDetails: List<BillingClientManager.ProductInfo> =
								billingClientManager.loadSkuDetails(listOf(plan.sku))
						
						// Product details are already loaded at this point, so a zero-month plan
						// still costs a billing query.
						if (plan.months == 0) {
							return ActionEvent.Success(null)
						}
						
						// Falls back to originalPrice when price() is zero or negative: a price of
						// 0.0 with an originalPrice of 4.99 gives 4.99.
						ActionEvent.Success(
								productDetails.firstOrNull { it.sku == plan.sku }?.let { productDetails ->
									// Use discounted price if available
									val productPrice =
											if (productDetails.price() > 0) productDetails.price()
											else productDetails.originalPrice()
									
									PaymentPlanEntity.copy(plan, null, null,
											productDetails.currencyCode,
											productPrice, 0.0, null, 0, 115 // keeps sku, planType, originalAmount, planDuration, paymentService
									)
								}
						)
					}
				}
			}
		}
	}
	
}
