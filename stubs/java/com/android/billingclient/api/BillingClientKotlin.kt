// Stand-in for Google Play Billing's Kotlin extensions (com.android.billingclient:billing-ktx 5.x):
// only the members the app calls. See BillingClient.java; nothing is sent anywhere.
package com.android.billingclient.api

import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

data class PurchasesResult(
    val billingResult: BillingResult,
    val purchasesList: List<Purchase>
)

data class ProductDetailsResult(
    val billingResult: BillingResult,
    val productDetailsList: List<ProductDetails>?
)

suspend fun BillingClient.queryProductDetails(params: QueryProductDetailsParams): ProductDetailsResult =
    suspendCancellableCoroutine { continuation ->
        queryProductDetailsAsync(params) { billingResult, productDetailsList ->
            continuation.resume(ProductDetailsResult(billingResult, productDetailsList))
        }
    }
