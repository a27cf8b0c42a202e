/*
 * Moshi-mapped request body for an expiry lookup: a nullable purchase token, an integer timezone
 * and an optional partner.
 */
package com.ellato.data.source.remote.hotbot.model.expiry

import com.ellato.data.source.remote.hotbot.model.common.Partner
import com.squareup.moshi.Json

/**
 * Partner defaults to null, so callers may leave it out.
 */
data class ExpiryRequestData(
    @Json(name = "purchaseToken")
    val purchaseToken: String?,
    @Json(name = "timezone")
    val timezone: Int,
    @Json(name = "partner")
    val partner: Partner? = null
)
