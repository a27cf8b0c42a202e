/*
 * Moshi model for a VPN credentials record: a username and password with the record id and its
 * created and updated timestamps, kept as plain strings.
 */
package com.ellato.data.source.remote.nord.model

import com.squareup.moshi.Json as JsonName

data class VpnCredentialsData(
    @field:JsonName(name = "id") val id: Int,
    @field:JsonName(name = "created_at") val createdAt: String,
    @field:JsonName(name = "updated_at") val updatedAt: String,
    @field:JsonName(name = "username") val username: String,
    @field:JsonName(name = "password") val password: String,
)
