/*
 * Carries the single email address sent in a password reset request body.
 */
package com.ellato.data.source.remote.hotbot.model.reset_password

import com.squareup.moshi.Json as j_2

data class ResetPasswordRequestData(
        @field:j_2(name = "email")
        val email: String
)
