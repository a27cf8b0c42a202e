/*
 * Request body for logging in by purchase token. deviceType defaults to "android" and fcmToken
 * also has a default, so callers must pass only deviceId and purchaseToken.
 */
package com.ellato.data.source.remote.hotbot.model.login

import com.squareup.moshi.Json as k_2

data class LoginByPurchaseTokenRequestData(
    @field:k_2(name = "deviceId") val deviceId: String,
    @field:k_2(name = "deviceType") val deviceType: String = "android",
    @field:k_2(name = "fcmToken") val fcmToken: String = "",
    @field:k_2(name = "purchaseToken") val purchaseToken: String,
)
