/*
 * Moshi model holding an activation code together with its checkToken.
 */
package com.ellato.data.source.remote.hotbot.model.auth_tv

import com.squareup.moshi.Json

data class ActivationCodeData(
    @field:Json(name = "code")
    val code: String,
    @field:Json(name = "checkToken")
    val checkToken: String,
)
