/*
 * Suspends while the api fetches the favorite list, returning it unchanged.
 */
package app.api

suspend fun HotBotRemoteSource.getFavorites() = api.getFavoriteList()
