package app.api

/**
 * Asks the api for the freemium status and returns the response unchanged.
 */
suspend fun HotBotRemoteSource.isFreemiumAllowed() = api.getFreemiumStatus()
