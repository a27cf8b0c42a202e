/*
 * Response body with the same shape as AddTrafficResponseData, wrapping one TrafficData under the
 * data key.
 */
package com.ellato.data.source.remote.hotbot.model.traffic

import com.ellato.data.source.remote.hotbot.model.ResponseContentData
import com.squareup.moshi.Json

data class UpdateTrafficResponseData(
  @field:Json(name = "data") val data: TrafficData,
) : ResponseContentData()
