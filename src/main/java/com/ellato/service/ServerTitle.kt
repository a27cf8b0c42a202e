package com.ellato.service

import android.content.Context
import app.common.AppHelpers2
import app.servers2.ServerEntity

/**
 * The server as the tile's subtitle shows it: "<city>, <country>", both localized, or the country
 * alone when the server has no city (the name the VPN notification gives the connection).
 */
internal fun serverTitle(context: Context, server: ServerEntity): String {
    val country = AppHelpers2.localizedCountryName(context, server.countryCode, server.country)
    val city = server.city?.let { AppHelpers2.localizedCityName(context, it) }
    return if (city.isNullOrBlank()) country else "$city, $country"
}
