package com.ellato.data.source.remote.hotbot.model.forgot_email

import i6.k_2

/**
 * Carries only the device id; no email goes in this request.
 */
data class ForgotEmailRequestData(
    @field:k_2(name = "deviceId") val deviceId: String,
)
