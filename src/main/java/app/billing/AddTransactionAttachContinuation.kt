package app.billing

import com.ellato.data.source.remote.hotbot.model.add_transaction.AddTransactionRequestData
import com.ellato.data.source.remote.hotbot.model.common.Partner

/**
 * Deferred call that builds a transaction request with a partner and sends it through
 * addTransaction when invoked.
 */
class AddTransactionAttachContinuation(
    val repository: PaymentRepository,
    val transactionId: String,
    val planId: String,
    val deviceId: String,
    val currency: String,
    val packageName: String,
    val subscriptionId: String,
    val purchaseToken: String,
    val partner: Partner?
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        val request = AddTransactionRequestData(
            transactionId = transactionId,
            planId = planId,
            deviceId = deviceId,
            currency = currency,
            packageName = packageName,
            subscriptionId = subscriptionId,
            purchaseToken = purchaseToken,
            partner = partner
        )
        return repository.api.addTransaction(request)
    }
}
