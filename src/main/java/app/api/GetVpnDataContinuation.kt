package app.api

/**
 * Suspends while the api fetches VPN data, returning its result unchanged.
 */
suspend fun HotBotRemoteSource.getVpnData() = api.getVpnData()
