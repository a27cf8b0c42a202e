/*
 * Generic envelope that unwraps a payload of any type from the JSON key response.
 */
package com.ellato.data.source.remote.hotbot.model

import com.squareup.moshi.Json

data class ResponseWrapperData<TResponse>(
    @field:Json(name = "response")
    val responseContent: TResponse
)
