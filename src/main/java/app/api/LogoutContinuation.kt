package app.api

import com.ellato.data.source.remote.hotbot.model.login.LogoutRequestData

/**
 * Wraps the user token in a logout request and sends it.
 */
suspend fun HotBotRemoteSource.logout(userToken: String) = api.logout(LogoutRequestData(userToken))
