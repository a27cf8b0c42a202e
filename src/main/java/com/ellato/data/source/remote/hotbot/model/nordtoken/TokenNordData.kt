/*
 * Moshi model holding a user id and token read from JSON.
 */
package com.ellato.data.source.remote.hotbot.model.nordtoken

import com.squareup.moshi.Json

data class TokenNordData(

	@field:Json(name="user_id")
	val userId: Int,

	@field:Json(name="token")
	val token: String
)
