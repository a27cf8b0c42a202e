/*
 * Moshi maps the JSON keys transactionId, planId, currency, amount and paymentService onto
 * same-named properties of one transaction record.
 */
package com.ellato.data.source.remote.hotbot.model.add_transaction

import com.ellato.data.source.remote.hotbot.model.ResponseContentData
import com.squareup.moshi.Json

/**
 * Extends ResponseContentData, so it can be passed wherever that base type is expected.
 */
data class TransactionData(
    @field:Json(name = "transactionId")
    val transactionId: String,
    @field:Json(name = "planId")
    val planId: String,
    @field:Json(name = "currency")
    val currency: String,
    @field:Json(name = "amount")
    val amount: Double,
    @field:Json(name = "paymentService")
    val paymentService: String
) : ResponseContentData()
