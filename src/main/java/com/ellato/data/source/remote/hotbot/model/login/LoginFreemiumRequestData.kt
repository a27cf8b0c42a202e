/*
 * Request body for a login by device alone, with no email or password; deviceType defaults to
 * android.
 */
package com.ellato.data.source.remote.hotbot.model.login

import com.squareup.moshi.Json

data class LoginFreemiumRequestData(
    @Json(name = "deviceId")
    val deviceId: String,
    @Json(name = "deviceType")
    val deviceType: String = "android",
    @Json(name = "fcmToken")
    val fcmToken: String = ""
)
