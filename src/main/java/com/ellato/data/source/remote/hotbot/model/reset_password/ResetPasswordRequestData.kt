package com.ellato.data.source.remote.hotbot.model.reset_password

import o7.j_2

/**
 * Holds only the email, under a j_2 name matching the property.
 */
data class ResetPasswordRequestData(
        @field:j_2(name = "email")
        val email: String
)
