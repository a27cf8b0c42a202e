package app.api

import com.ellato.data.source.remote.hotbot.model.favorite.MakeFavoriteRequestData

/**
 * Arguments pass positionally into MakeFavoriteRequestData, so their order must match its
 * constructor.
 */
suspend fun HotBotRemoteSource.makeFavoriteVPN(
    isFavorite: Boolean,
    country: String,
    countryCode: String,
    favouriteId: String?,
    city: String?,
    ip: String
) = api.makeFavouriteVpn(
    MakeFavoriteRequestData(
        country,
        countryCode,
        favouriteId,
        city,
        ip,
        // the backend expects the flag as a string
        isFavourite = if (isFavorite) "true" else "false"
    )
)
