/*
 * Latitude and longitude pair as Double values, nested inside IpData.
 */
package com.ellato.data.source.remote.nord.model

import com.squareup.moshi.Json as j_2

data class LocationData(
    @field:j_2(name = "latitude") val latitude: Double,
    @field:j_2(name = "longitude") val longitude: Double,
)
