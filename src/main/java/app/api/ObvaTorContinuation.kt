package app.api

import com.ellato.data.source.remote.hotbot.model.obvator.ObvaTorRequestData

/**
 * Forwards the given request data to the api's obvaTor call unchanged.
 */
suspend fun HotBotRemoteSource.obvaTor(guestData: ObvaTorRequestData) = api.obvaTor(guestData)
