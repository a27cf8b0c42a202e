/*
 * Reads the jwtToken string from a password reset reply and subclasses ResponseContentData, so it
 * fits wherever that base type is expected.
 */
package com.ellato.data.source.remote.hotbot.model.reset_password

import com.ellato.data.source.remote.hotbot.model.ResponseContentData

import com.squareup.moshi.Json as j_2

data class ResetPasswordResponseData(
        @field:j_2(name = "jwtToken")
        val jwtToken: String,
) : ResponseContentData()
