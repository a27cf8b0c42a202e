/*
 * Moshi model that pairs a numeric user id with its token string.
 */
package com.ellato.data.source.remote.nord.model

import com.squareup.moshi.Json as JsonName

data class VpnData(
    @field:JsonName(name = "user_id") val userId: Int,
    @field:JsonName(name = "token") val token: String,
)
