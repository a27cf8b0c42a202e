/*
 * Moshi request model identifying a device; deviceType defaults to "android" when not passed.
 */
package com.ellato.data.source.remote.hotbot.model.auth_tv

import com.squareup.moshi.Json

data class ActivationCodeRequestData(
    @field:Json(name = "deviceId")
    val deviceId: String,
    @field:Json(name = "deviceType")
    val deviceType: String = "android",
)
