/*
 * Freemium status reply, a ResponseContentData subtype, pairing a non-null freemiumEnabled flag
 * with a countryBlocked String that may be null.
 */
package com.ellato.data.source.remote.hotbot.model.freemiumstatus

import com.ellato.data.source.remote.hotbot.model.ResponseContentData
import com.squareup.moshi.Json as j_2

data class FreemiumStatusResponseData(
    @field:j_2(name = "freemiumEnabled")
    val freemiumEnabled: Boolean,
    @field:j_2(name = "countryBlocked")
    val countryBlocked: String?
) : ResponseContentData()
