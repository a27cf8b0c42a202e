package app.api

/**
 * Suspends while the api fetches settings, returning its result unchanged.
 */
suspend fun HotBotRemoteSource.getSettings() = api.getSettings()
