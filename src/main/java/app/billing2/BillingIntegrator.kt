package app.billing2

import android.app.Activity
import android.util.Log
import app.repository.AddTransactionUseCase
import billing.BillingManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import util.logTag

/**
 * Buys [sku] through the store and hands the purchase to the backend (BillingViewModel). The
 * callbacks follow the transaction: onIdle while it is being added, onFinished when it is done,
 * then onSuccess with the result or onFailure with the cause. Store errors (a cancelled purchase
 * among them) are only logged.
 */
class BillingIntegrator(
    private val trafficRepository: BillingManager,
    private val billingViewModel: BillingViewModel,
    private val lifecycleCoroutineScope: CoroutineScope,
    private val sku: String,
    showDialog: () -> Unit,
    hideDialog: () -> Unit,
    purchaseSuccess: (AddTransactionUseCase.AddTransactionResult) -> Unit,
    purchaseError: (Throwable) -> Unit
) {
    @JvmField val onIdle: () -> Unit = showDialog
    @JvmField val onFinished: () -> Unit = hideDialog
    @JvmField val onSuccess: (AddTransactionUseCase.AddTransactionResult) -> Unit = purchaseSuccess
    @JvmField val onFailure: (Throwable) -> Unit = purchaseError

    /** True from a successful store purchase until the backend has answered. */
    @JvmField var addingTransaction: Boolean = false

    init {
        lifecycleCoroutineScope.launch { observeAddTransactionState() }
    }

    private suspend fun observeAddTransactionState() {
        billingViewModel.results.collect(BillingStateCollector<Any>(this))
    }

    suspend fun startPurchase(activity: Activity) {
        // A tap while a purchase or its transaction is still running is ignored.
        if (addingTransaction || trafficRepository.isPurchaseRunning()) return
        when (val result = trafficRepository.purchase(activity, sku)) {
            is BillingManager.PurchaseResult.Success -> {
                addingTransaction = true
                billingViewModel.addTransaction(
                    transactionId = result.purchase.orderId,
                    planId = result.purchase.sku,
                    currency = result.product.currencyCode,
                    packageName = result.purchase.packageName,
                    subscriptionId = result.purchase.sku,
                    purchaseToken = result.purchase.purchaseToken
                )
            }
            is BillingManager.PurchaseResult.Error ->
                Log.e(logTag(this), "Purchase error. Cause: ${result.message}")
        }
    }
}
