/*
 * Moshi reads a response's JSON "data" object into AddTransactionData, alongside the shared
 * ResponseContentData base.
 */
package com.ellato.data.source.remote.hotbot.model.add_transaction

import com.ellato.data.source.remote.hotbot.model.ResponseContentData
import com.squareup.moshi.Json

data class AddTransactionResponseData(
    @field:Json(name = "data")
    val data: AddTransactionData,
) : ResponseContentData()
