/*
 * Response body that wraps one TrafficData object under the JSON key data.
 */
package com.ellato.data.source.remote.hotbot.model.traffic

import com.ellato.data.source.remote.hotbot.model.ResponseContentData
import com.squareup.moshi.Json

data class AddTrafficResponseData(
  @field:Json(name = "data") val data: TrafficData,
) : ResponseContentData()
