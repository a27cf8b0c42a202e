/*
 * Response content carrying the login session under the JSON key data; the annotation targets the
 * backing field.
 */
package com.ellato.data.source.remote.hotbot.model.login

import com.ellato.data.source.remote.hotbot.model.ResponseContentData
import com.squareup.moshi.Json

data class LoginResponseData(
    @field:Json(name = "data")
    val loginData: LoginData
) : ResponseContentData()
