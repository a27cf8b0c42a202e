/*
 * A single VPN entry of a favourite group; Moshi fills id from _id, and all four fields are
 * non-null Strings.
 */
package com.ellato.data.source.remote.hotbot.model.favorite

import com.squareup.moshi.Json as j_2

data class VpnData(
    @field:j_2(name = "city")
    val city: String,

    @field:j_2(name = "_id")
    val id: String,

    @field:j_2(name = "address")
    val address: String,

    @field:j_2(name = "type")
    val type: String
)
