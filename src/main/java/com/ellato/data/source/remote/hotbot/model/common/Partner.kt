/*
 * Moshi model naming a partner service and its string key-value parameters.
 */
package com.ellato.data.source.remote.hotbot.model.common

import com.squareup.moshi.Json

data class Partner(
    @Json(name = "service")
    val service: String,
    @Json(name = "params")
    val params: Map<String, String>
)
