/*
 * Request body for an email-and-password login from a given device; deviceType and fcmToken take
 * defaults when they are not passed.
 */
package com.ellato.data.source.remote.hotbot.model.login

import com.squareup.moshi.Json

data class LoginRequestData(
    @Json(name = "email")
    val email: String,
    @Json(name = "password")
    val password: String,
    @Json(name = "deviceId")
    val deviceId: String,
    @Json(name = "deviceType")
    val deviceType: String = "android",
    @Json(name = "fcmToken")
    val fcmToken: String = ""
)
