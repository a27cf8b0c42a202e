package app.notifications

import com.ellato.data.source.remote.hotbot.model.ResponseContentData
import com.ellato.data.source.remote.hotbot.model.ResponseWrapperData
import com.ellato.data.source.remote.hotbot.model.postfcmtoken.PostFcmTokenRequestData

/** Sends the push token of this device ([appId] is the device id). */
class FcmTokenRequest(
    private val remotes: NotificationsRemoteSource,
    private val sessionToken: String?,
    private val appId: String
) : suspend () -> ResponseWrapperData<ResponseContentData> {
    override suspend fun invoke() =
        remotes.api.postFcmToken(PostFcmTokenRequestData(sessionToken.orEmpty(), appId))
}

/** The reply carries nothing the app keeps. */
object RequestErrorMapper : (ResponseWrapperData<ResponseContentData>) -> Unit {
    override fun invoke(response: ResponseWrapperData<ResponseContentData>) = Unit
}
