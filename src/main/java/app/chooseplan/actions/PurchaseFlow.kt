package app.chooseplan.actions

import android.util.Log
import app.core.navigateTo
import app.coroutines.ToastViewModel
import app.logging.logTag
import app.traffic.BillingService
import app.traffic.BillingService.PurchaseResult
import app.traffic.BillingService.StoreStatus
import app.traffic.SingleHandledEvent
import com.ellato.R
import com.ellato.ui.chooseplan.ChoosePlanFragment
import kotlinx.coroutines.flow.first
import app.planlist.ChoosePlanListItem

class PurchaseFlow(
    private val fragment: ChoosePlanFragment,
    private val plan: ChoosePlanListItem.Plan
) {
    suspend fun run() {
        when {
            // A tap during a running purchase is ignored.
            fragment.billingService.isPurchasing() -> return
            // Plans whose paymentService is 2 open the on-site payment screen, not the store, and
            // only the currency code is passed on.
            plan.entity.paymentService == 2 -> {
                val action = OnSitePaymentDirections(plan.entity.currencyCode)
                fragment.navigateTo(action)
                return
            }
        }

        val billingService: BillingService = fragment.billingService

        // Only the first emitted store status is used; later changes do not affect this run.
        val storeStatus = j9.u_2(billingService.storeStatus()).first()
        when (storeStatus) {
            StoreStatus.Available -> {
                val result = billingService.purchase(
                    activity = fragment.requireActivity(),
                    sku = plan.entity.sku
                )
                when (result) {
                    is PurchaseResult.Success -> {
                        // The purchase token is sent as both reference and token.
                        fragment.planService.value
                            .addTransaction(
                                transactionId = result.details.orderId,
                                reference = result.details.purchaseToken,
                                signature = result.receipt.signature,
                                productSku = result.details.productId,
                                token = result.details.purchaseToken,
                                packageName = result.details.packageName
                            )
                    }
                    is PurchaseResult.Error -> {
                        // Purchase errors are only logged, with no toast shown.
                        Log.e(fragment.logTag, "Purchase error. Cause: ${result.cause}")
                    }
                }
            }
            is StoreStatus.Unavailable -> {
                fragment.viewModel.toastState.value = SingleHandledEvent(
                    ToastViewModel.ToastMsg(fragment.getString(R.string.store_is_not_available), 0)
                )
            }
            else -> return
        }
    }
}
