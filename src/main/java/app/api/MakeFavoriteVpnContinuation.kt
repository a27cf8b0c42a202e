/*
 * Builds a favorite request from server details and posts it through the api.
 */
package app.api

import com.ellato.data.source.remote.hotbot.model.favorite.MakeFavoriteRequestData

/**
 * The first five arguments fill the request by position and are all strings, so reordering them
 * compiles but mixes fields.
 */
suspend fun HotBotRemoteSource.makeFavoriteVPN(
    isFavorite: Boolean,
    serverId: String,
    cityId: String,
    serverName: String,
    protocol: String,
    configName: String
) = api.makeFavouriteVpn(
    MakeFavoriteRequestData(
        serverId,
        cityId,
        serverName,
        protocol,
        configName,
        // the backend expects the flag as a string
        isFavourite = if (isFavorite) "true" else "false"
    )
)
