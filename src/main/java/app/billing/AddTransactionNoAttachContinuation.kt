package app.billing

import com.ellato.data.source.remote.hotbot.model.add_transaction.AddTransactionRequestData

class AddTransactionNoAttachContinuation(
  val repository: PaymentRepository,
  val transactionId: String,
  val planId: String,
  val deviceId: String,
  val currency: String,
  val packageName: String,
  val subscriptionId: String,
  val purchaseToken: String,
) : suspend () -> Any? {
  override suspend fun invoke(): Any? {
    // Same fields as the partner variant, but without partner and sent through
    // addTransactionV2.
    val result = repository.api.addTransactionV2(AddTransactionRequestData(
        transactionId = transactionId,
        planId = planId,
        deviceId = deviceId,
        currency = currency,
        packageName = packageName,
        subscriptionId = subscriptionId,
        purchaseToken = purchaseToken))
    return result
  }
}
