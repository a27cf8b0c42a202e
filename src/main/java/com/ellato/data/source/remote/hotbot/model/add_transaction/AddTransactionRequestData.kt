/*
 * Carries a purchase's transaction, plan, device, currency and store details, which Moshi
 * serializes into JSON.
 */
package com.ellato.data.source.remote.hotbot.model.add_transaction

import com.ellato.data.source.remote.hotbot.model.common.Partner
import com.squareup.moshi.Json

/**
 * deviceType, paymentService and status default to android, googlePlay and success, and partner
 * defaults to null, so callers pass only the purchase-specific values; by default Moshi leaves a
 * null partner out of the output.
 */
data class AddTransactionRequestData(
    @field:Json(name = "transactionId")
    val transactionId: String,
    @field:Json(name = "planId")
    val planId: String,
    @field:Json(name = "deviceId")
    val deviceId: String,
    @field:Json(name = "deviceType")
    val deviceType: String = "android",
    @field:Json(name = "paymentService")
    val paymentService: String = "googlePlay",
    @field:Json(name = "currency")
    val currency: String,
    @field:Json(name = "status")
    val status: String = "success",
    @field:Json(name = "packageName")
    val packageName: String,
    @field:Json(name = "subscriptionId")
    val subscriptionId: String,
    @field:Json(name = "purchaseToken")
    val purchaseToken: String,
    @field:Json(name = "partner")
    val partner: Partner? = null,
)
