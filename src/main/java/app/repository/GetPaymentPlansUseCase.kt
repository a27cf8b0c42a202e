/*
 * Builds the priced plan list. It waits for a billing connection, fetches every plan from the
 * server API, loads product details for their SKUs plus the default SKU, and returns priced
 * copies. A connection error, a fetch error or an empty fetch each give an empty list.
 * getPaymentPlans sorts the result by amount.
 */
package app.repository

import payment.PaymentPlanEntity
import app.traffic.ActionEvent
import billing.BillingManager as BillingClientManager
import vpn.api.ServerApi
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

class GetPaymentPlansUseCase(
  private val billingRepo: ServerApi,
  private val billingClientManager: BillingClientManager
) {
	
	// Monthly plan SKU, always queried alongside the fetched plans
	private val defaultPlanId = "monthly_999"
	
	suspend fun getGooglePaymentPlans(): List<PaymentPlanEntity> {
		when (val state = billingClientManager.connectionState.filterNotNull().first()) {
			is BillingClientManager.ConnectionState.Error -> {
				return emptyList()
			}
			
			BillingClientManager.ConnectionState.Connected -> {
				val paymentPlans: List<PaymentPlanEntity> =
						when (val result = billingRepo.fetchServers()) {
							is ActionEvent.ErrorEvent -> return emptyList()
							is ActionEvent.Success -> result.data
						}
				
				
				if (paymentPlans.isEmpty()) {
					return emptyList()
				}
				
				// Append default plan SKU to fetch its details
				val skuIds: List<String> = paymentPlans
						.map { it.sku } + defaultPlanId
				
				val productDetails: List<BillingClientManager.ProductInfo> =
						billingClientManager.loadSkuDetails(skuIds)
				
				// Find default product details only
				val defaultProductDetails =
						productDetails.firstOrNull { it.sku == defaultPlanId }
				
				// Drops zero-month plans and plans with no matching product details, so the
				// first() lookup below cannot throw. Duplicate SKUs in productDetails resolve to
				// the first match.
				return paymentPlans
						.filterNot { it.months == 0 }
						.filter { plan -> productDetails.any { it.sku == plan.sku } }
						.map { plan ->
							val planProductDetails =
									productDetails.first { it.sku == plan.sku }
							// Use discounted price if available, fallback to original price
							val productPrice =
									if (planProductDetails.price() > 0)
										planProductDetails.price()
									else planProductDetails.originalPrice()
							
							// Only one-month plans get a reference original price, taken from the
							// default SKU's originalPrice. Any other plan, or a missing default,
							// gets 0.0. For example, months 1 with a default originalPrice of 9.99
							// gives 9.99.
							val originalPrice =
									if (plan.months == 1 && defaultProductDetails != null)
										defaultProductDetails.originalPrice()
									else 0.0
							
							PaymentPlanEntity.copy(plan, null, null,
									planProductDetails.currencyCode,
									productPrice,
									originalPrice, null, 0, 99 // keeps sku, planType, planDuration, paymentService
							)
						}
			}
		}
	}
	
	suspend fun getPaymentPlans(): List<PaymentPlanEntity> {
		// sortedBy is stable, so plans with an equal amount keep their fetched order.
		return getGooglePaymentPlans().sortedBy { it.amount }
	}
	
}
