/*
 * Pairs an access token with its refresh token for JSON mapping through Moshi.
 */
package com.ellato.data.preferences.model

import com.squareup.moshi.Json

data class ApiToken(
    @field:Json(name = "token")
    val token: String,
    @field:Json(name = "refreshToken")
    val refreshToken: String,
)
