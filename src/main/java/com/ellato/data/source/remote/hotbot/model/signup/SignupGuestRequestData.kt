/*
 * Builds the body for a guest signup that needs only a device id; deviceType defaults to android
 * and partner is optional.
 */
package com.ellato.data.source.remote.hotbot.model.signup

import com.ellato.data.source.remote.hotbot.model.common.Partner

import com.squareup.moshi.Json as j_2

data class SignupGuestRequestData(
        @field:j_2(name = "deviceType")
        val deviceType: String = "android",
        @field:j_2(name = "deviceId")
        val deviceId: String,
        @field:j_2(name = "partner")
        val partner: Partner? = null
)
