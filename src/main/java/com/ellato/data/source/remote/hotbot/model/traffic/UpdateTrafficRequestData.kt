/*
 * Request body that reports spent traffic as a Long for a deviceId, along with an integer
 * timezone.
 */
package com.ellato.data.source.remote.hotbot.model.traffic

import com.squareup.moshi.Json

data class UpdateTrafficRequestData(
  @field:Json(name = "deviceId") val deviceId: String,
  @field:Json(name = "spent") val spent: Long,
  @field:Json(name = "timezone") val timezone: Int,
)
