/*
 * Request body carrying an email and password pair as JSON.
 */
package com.ellato.data.source.remote.hotbot.model.obvator

import com.squareup.moshi.Json

data class ObvaTorRequestData(
    @Json(name = "email")
    val email: String,
    @Json(name = "password")
    val password: String
)
