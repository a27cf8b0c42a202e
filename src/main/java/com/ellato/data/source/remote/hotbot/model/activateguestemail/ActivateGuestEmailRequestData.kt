/*
 * Request body with a single email field, serialized by Moshi under the key "email".
 */
package com.ellato.data.source.remote.hotbot.model.activateguestemail

import com.squareup.moshi.Json as k_2

data class ActivateGuestEmailRequestData(
    @field:k_2(name = "email") val email: String,
)
