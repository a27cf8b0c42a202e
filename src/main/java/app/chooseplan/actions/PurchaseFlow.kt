/*
 * Carries out one purchase attempt for a chosen plan. It returns early if a purchase is already
 * running. Plans with paymentService 2 are sent to a navigation action instead of the store. For
 * all other plans it waits for the billing connection, launches the store purchase, and passes a
 * successful purchase's details to the plan service's addTransaction.
 */
package app.chooseplan.actions

import android.util.Log
import app.core.NavigationExtensionsKt.navigate2
import app.coroutines.ToastViewModel
import app.logging.logTag
import billing.BillingManager
import billing.BillingManager.PurchaseResult
import billing.BillingManager.ConnectionState
import app.traffic.SingleHandledEvent
import com.ellato.R
import com.ellato.ui.chooseplan.ChoosePlanFragment
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import app.planlist.ChoosePlanListItem

class PurchaseFlow(
    private val fragment: ChoosePlanFragment,
    private val plan: ChoosePlanListItem.Plan
) {
    suspend fun run() {
        when {
            // Returns early so that repeated taps cannot start a second purchase while one is in
            // progress.
            ChoosePlanFragment.getBillingService(fragment).isPurchaseRunning() -> return
            // These plans skip billing entirely and navigate with the plan's currency code.
            plan.entity.paymentService == 2 -> {
                val action = OnSitePaymentDirections(plan.entity.currencyCode)
                navigate2(fragment, action)
                return
            }
        }

        val billingService: BillingManager = ChoosePlanFragment.getBillingService(fragment)

        // Suspends until the first non-null connection state arrives. If none ever arrives, run
        // stays suspended.
        val storeStatus = billingService.connectionState.filterNotNull().first()
        // Any state other than Connected or Error ends the flow silently.
        when (storeStatus) {
            ConnectionState.Connected -> {
                val result = billingService.purchase(
                    activity = fragment.requireActivity(),
                    sku = plan.entity.sku
                )
                when (result) {
                    is PurchaseResult.Success -> {
                        // The transaction id is the order id, and planId is the plan's sku. The
                        // currency comes from the purchased product, not from the plan entity.
                        fragment.planService.value
                            .addTransaction(
                                transactionId = result.purchase.orderId,
                                planId = plan.entity.sku,
                                currency = result.product.currencyCode,
                                packageName = result.purchase.packageName,
                                subscriptionId = result.purchase.sku,
                                purchaseToken = result.purchase.purchaseToken
                            )
                    }
                    is PurchaseResult.Error -> {
                        // Purchase errors are only logged, so the user sees no message for them.
                        Log.e(fragment.logTag, "Purchase error. Cause: ${result.message}")
                    }
                }
            }
            is ConnectionState.Error -> {
                // Reports an unavailable store through the view model's toast state rather than by
                // showing a toast directly.
                fragment.getViewModel().toastState.value = SingleHandledEvent(
                    ToastViewModel.ToastMsg(fragment.getString(R.string.store_is_not_available), 0)
                )
            }
            else -> return
        }
    }
}
