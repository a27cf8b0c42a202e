/*
 * Wraps the JSON "data" object as a TokenNordData inside a ResponseContentData subtype.
 */
package com.ellato.data.source.remote.hotbot.model.nordtoken

import com.ellato.data.source.remote.hotbot.model.ResponseContentData
import com.squareup.moshi.Json

data class TokenNordResponseData(

	@field:Json(name="data")
	val tokenNordData: TokenNordData
) : ResponseContentData()
