package app.api

/**
 * Passes the purchase token unchanged to the api's subscription check.
 */
suspend fun HotBotRemoteSource.isPurchaseAttachedToUser(purchaseToken: String) = api.checkUserSubscription(purchaseToken)
