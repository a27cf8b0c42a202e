/*
 * Request body for refreshing the session; the refreshToken property is written under the JSON key
 * token.
 */
package com.ellato.data.source.remote.hotbot.model.login

import com.squareup.moshi.Json

data class RefreshTokenRequestData(
    @Json(name = "userId")
    val userId: String,
    @Json(name = "deviceId")
    val deviceId: String,
    @field:Json(name = "token")
    val refreshToken: String
)
