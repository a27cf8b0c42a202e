/*
 * Request body that sends a uuid together with an integer timezone value.
 */
package com.ellato.data.source.remote.hotbot.model.traffic

import com.squareup.moshi.Json

data class AddTrafficRequestData(
  @field:Json(name = "timezone") val timezone: Int,
  @field:Json(name = "uuid") val uuid: String,
)
