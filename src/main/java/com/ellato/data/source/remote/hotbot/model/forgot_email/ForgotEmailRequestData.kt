/*
 * Request body whose only field is the device ID, serialized under the key "deviceId".
 */
package com.ellato.data.source.remote.hotbot.model.forgot_email

import com.squareup.moshi.Json as k_2

data class ForgotEmailRequestData(
    @field:k_2(name = "deviceId") val deviceId: String,
)
