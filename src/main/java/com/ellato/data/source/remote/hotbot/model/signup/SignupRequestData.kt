/*
 * Builds the body for an email and password signup, with device details, a freemium flag and an
 * optional partner.
 */
package com.ellato.data.source.remote.hotbot.model.signup

import com.ellato.data.source.remote.hotbot.model.common.Partner

import com.squareup.moshi.Json as j_2

data class SignupRequestData(
        @field:j_2(name = "email")
        val email: String,
        @field:j_2(name = "password")
        val password: String,
        @field:j_2(name = "deviceType")
        val deviceType: String = "android",
        @field:j_2(name = "deviceId")
        val deviceId: String,
        @field:j_2(name = "purchaseToken")
        val purchaseToken: String?,
        @field:j_2(name = "freemium")
        val freemium: Boolean,
        @field:j_2(name = "partner")
        val partner: Partner? = null
)
