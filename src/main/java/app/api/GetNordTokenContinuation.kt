/*
 * Suspends while the api fetches the token through getTokenNord.
 */
package app.api

suspend fun HotBotRemoteSource.getNordToken() = api.getTokenNord()
