package app.api

/**
 * Sends the purchase token straight to the api's checkUserSubscription call.
 */
suspend fun HotBotRemoteSource.isPurchaseUnattached(purchaseToken: String) = api.checkUserSubscription(purchaseToken)
