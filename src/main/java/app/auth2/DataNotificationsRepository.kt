/*
 * Keeps a push token in preferences along with a flag saying whether it has reached the server,
 * and posts it through the remote source on the IO dispatcher. Storing a token through
 * setSessionToken clears the flag, so a later fetchNotifications sends it again. Only a successful
 * post whose token still matches the stored one sets the flag back.
 */
package app.auth2

import app.traffic.ActionEvent
import app.traffic.IdsHolder
import app.notifications.FcmTokenRequest
import app.notifications.NotificationsRemoteSource
import app.notifications.RequestErrorMapper
import com.ellato.data.preferences.HotbotPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import vpn.api.SessionStore

class DataNotificationsRepository(private val idsHolder: IdsHolder, private val prefs: HotbotPreferences, private val remoteDataSource: NotificationsRemoteSource) : SessionStore {

    /**
     * The token is posted without being stored first, so the flag is set only if prefs already
     * holds this same token.
     */
    override suspend fun updateSessionToken(newToken: String) = postFcmToken(newToken)

    override suspend fun fetchNotifications() = postFcmTokenIfNeedUpdate()

    override fun setSessionToken(sessionToken: String?) {
        prefs.fcmToken = sessionToken
        prefs.setFcmTokenUpdated(false)
    }

    override fun getSessionToken(): String? {
        return prefs.getFcmToken2()
    }

    suspend fun postFcmToken(sessionToken: String?) {
        withContext(Dispatchers.IO) {
            val appId = idsHolder.clientId
            val request = FcmTokenRequest(
                remotes = remoteDataSource,
                sessionToken = sessionToken,
                appId = appId,
            )
            val r = remoteDataSource.execute(request, RequestErrorMapper)

            when (r) {
                is ActionEvent.Success -> {
                    // Only a successful post of the token still stored sets the flag; on error it
                    // stays false and the next postFcmTokenIfNeedUpdate retries.
                    if (prefs.getFcmToken2() == sessionToken) {
                        prefs.setFcmTokenUpdated(true)
                    }
                }

                is ActionEvent.ErrorEvent -> {

                }
            }
        }
    }

    // Sends the stored token only if it has not been delivered yet
    suspend fun postFcmTokenIfNeedUpdate() {
        if (!prefs.fcmTokenUpdated) {
            val token = prefs.getFcmToken2()
            // With no stored token nothing is posted and the flag stays false.
            token?.let { postFcmToken(it) }
        }
    }

}
