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
    val partner: Partner
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        // This mapping sends transactionId as orderId and orderId as invoiceId.
        val request = AddTransactionRequestData(
            orderId = transactionId,
            invoiceId = orderId,
            userToken = userToken,
            currency = currency,
            usdPrice = price,
            description = description,
            userEmail = email,
            partner = partner
        )
        return repository.api.addTransaction(request)
    }
}
