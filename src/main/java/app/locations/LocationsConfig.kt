package app.locations

/**
 * Options of one locations list. favoritesEnabled: the Locations tab (true) loads pings for the
 * favourites group; the auto-connect location picker (false) does not.
 */
class LocationsConfig(val favoritesEnabled: Boolean)
