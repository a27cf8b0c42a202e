/*
 * Traffic state that both traffic responses return: the available traffic count as a Long and a
 * flag for showing ads.
 */
package com.ellato.data.source.remote.hotbot.model.traffic

import com.squareup.moshi.Json

data class TrafficData(
  @field:Json(name = "availableTraffic") val availableTraffic: Long,
  @field:Json(name = "canShowAds") val canShowAds: Boolean,
)
