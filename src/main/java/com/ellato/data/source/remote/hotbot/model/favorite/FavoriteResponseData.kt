/*
 * Moshi reads the JSON array favouriteVPNs into list, giving a ResponseContentData subtype that
 * holds the favourite groups.
 */
package com.ellato.data.source.remote.hotbot.model.favorite

import com.ellato.data.source.remote.hotbot.model.ResponseContentData
import com.squareup.moshi.Json as j_2

data class FavoriteResponseData(
    @field:j_2(name = "favouriteVPNs")
    val list: List<FavouriteVPNData>
): ResponseContentData()
