/*
 * Wraps one addTransactionV2 call as a suspend lambda: each invoke builds a request from the
 * captured fields, with no partner, and returns the API result.
 */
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
    // Constructor names differ from request fields; for example orderId fills transactionId and
    // email fills purchaseToken.
    val result = repository.api.addTransactionV2(AddTransactionRequestData(
        transactionId = orderId,
        planId = transactionId,
        deviceId = userToken,
        currency = currency,
        packageName = price,
        subscriptionId = description,
        purchaseToken = email))
    return result
  }
}
