/*
 * Request body for logout, which identifies the device by its deviceId alone.
 */
package com.ellato.data.source.remote.hotbot.model.login

import com.squareup.moshi.Json

data class LogoutRequestData(
    @Json(name = "deviceId")
    val deviceId: String
)
