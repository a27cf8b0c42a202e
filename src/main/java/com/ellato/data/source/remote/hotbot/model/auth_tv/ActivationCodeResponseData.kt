/*
 * Response wrapper whose JSON "data" object Moshi reads into ActivationCodeData, on the
 * ResponseContentData base.
 */
package com.ellato.data.source.remote.hotbot.model.auth_tv

import com.ellato.data.source.remote.hotbot.model.ResponseContentData
import com.squareup.moshi.Json

data class ActivationCodeResponseData(
    @field:Json(name = "data")
    val data: ActivationCodeData,
) : ResponseContentData()
