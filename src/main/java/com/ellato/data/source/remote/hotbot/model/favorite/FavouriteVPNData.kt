/*
 * One favourite group as Moshi reads it: the _id key fills id, and the vpns array becomes VpnData
 * entries.
 */
package com.ellato.data.source.remote.hotbot.model.favorite

import com.squareup.moshi.Json as j_2

data class FavouriteVPNData (

    @field:j_2(name = "vpns")
    val vpns: List<VpnData>,

    @field:j_2(name = "_id")
    val id: String,

    @field:j_2(name = "identifier")
    val identifier: String,

    @field:j_2(name = "name")
    val name: String
)
