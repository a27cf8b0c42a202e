/*
 * Moshi model for one technology entry of a server, holding its identifier, hostname and a list of
 * IP entries parsed as IpData.
 */
package com.ellato.data.source.remote.nord.model

import com.squareup.moshi.Json as JsonName

data class TechnologyData(
    @field:JsonName(name = "identifier") val identifier: String,
    @field:JsonName(name = "hostname") val hostname: String,
    @field:JsonName(name = "ips") val ips: List<IpData>,
)
