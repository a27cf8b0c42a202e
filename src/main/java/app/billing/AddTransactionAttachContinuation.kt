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
    val orderId: String,
    val userToken: String,
    val currency: String,
    val price: String,
    val description: String,
    val email: String,
    val partner: Partner?
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        // The constructor's names are not the request's: orderId is the transaction id,
        // transactionId the plan id, userToken the device id, price the package name, description
        // the subscription id and email the purchase token (see DataBillingRepository).
        val request = AddTransactionRequestData(
            transactionId = orderId,
            planId = transactionId,
            deviceId = userToken,
            currency = currency,
            packageName = price,
            subscriptionId = description,
            purchaseToken = email,
            partner = partner
        )
        return repository.api.addTransaction(request)
    }
}
