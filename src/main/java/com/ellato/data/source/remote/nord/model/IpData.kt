/*
 * Moshi model of an IP record, with its version and its coordinates nested as LocationData.
 */
package com.ellato.data.source.remote.nord.model

import com.squareup.moshi.Json as j_2

/**
 * The JSON key "address" is read into the property named ip.
 */
data class IpData(
    @field:j_2(name = "id") val id: Int,
    @field:j_2(name = "created_at") val createdAt: String,
    @field:j_2(name = "updated_at") val updatedAt: String,
    @field:j_2(name = "address") val ip: String,
    @field:j_2(name = "version") val version: Int,
    @field:j_2(name = "location") val location: LocationData,
)
