/*
 * Request body pairing an FCM token with a device id, serialized by Moshi.
 */
package com.ellato.data.source.remote.hotbot.model.postfcmtoken

import com.squareup.moshi.Json

data class PostFcmTokenRequestData(

	@field:Json(name="fcmToken")
	val fcmToken: String,

	@field:Json(name="deviceId")
	val deviceId: String
)
