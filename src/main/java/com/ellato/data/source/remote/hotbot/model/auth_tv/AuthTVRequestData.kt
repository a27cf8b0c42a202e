/*
 * Moshi model sending a deviceId together with a checkToken as JSON.
 */
package com.ellato.data.source.remote.hotbot.model.auth_tv

import com.squareup.moshi.Json

data class AuthTVRequestData(
    @field:Json(name = "deviceId")
    val deviceId: String,
    @field:Json(name = "checkToken")
    val checkToken: String,
)
