package app.billing

import com.ellato.data.source.remote.hotbot.model.add_transaction.AddTransactionRequestData

class AddTransactionNoAttachContinuation(
  val repository: PaymentRepository,
  val transactionId: String,
  val orderId: String,
  val userToken: String,
  val currency: String,
  val price: String,
  val description: String,
  val email: String,
) : suspend () -> Any? {
  override suspend fun invoke(): Any? {
    // Same field mapping as the partner variant, but without partner and sent through
    // addTransactionV2.
    val result = repository.api.addTransactionV2(AddTransactionRequestData(
        orderId = transactionId,
        invoiceId = orderId,
        userToken = userToken,
        currency = currency,
        usdPrice = price,
        description = description,
        userEmail = email))
    return result
  }
}
