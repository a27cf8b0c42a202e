/*
 * Moshi model of IP lookup info: country, optional city, provider, protection flag and
 * coordinates.
 */
package com.ellato.data.source.remote.nord.model

import com.squareup.moshi.Json as j_2

/**
 * City is the only nullable field, and the "protected" key is stored in _protected.
 */
data class IpInfoData(
    @field:j_2(name = "ip") val ip: String,
    @field:j_2(name = "country") val country: String,
    @field:j_2(name = "country_code") val countryCode: String,
    @field:j_2(name = "city") val city: String?,
    @field:j_2(name = "isp") val isp: String,
    @field:j_2(name = "protected") val _protected: Boolean,
    @field:j_2(name = "longitude") val longitude: Double,
    @field:j_2(name = "latitude") val latitude: Double,
)
