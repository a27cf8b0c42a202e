package app.auth2

import app.traffic.ActionEvent
import app.traffic.IdsHolder
import com.ellato.data.preferences.AppPreferences
import k5.FcmTokenRequest
import k5.RemoteDataSource
import k5.RequestErrorMapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import vpn.api.SessionStore

class DataNotificationsRepository(private val idsHolder: IdsHolder, private val prefs: AppPreferences, private val remoteDataSource: RemoteDataSource) : SessionStore {

    override fun setSessionToken(sessionToken: String?) {
        prefs.fcmToken = sessionToken
        // Storing a new token marks it undelivered, so postFcmTokenIfNeedUpdate sends it again.
        prefs.setFcmTokenUpdated(false)
    }

    override fun getSessionToken(): String? {
        return prefs.getFcmToken2()
    }

    override suspend fun postFcmToken(sessionToken: String?) {
        withContext(Dispatchers.IO) {
            val appId = idsHolder.appId
            val request = FcmTokenRequest(
                remotes = remoteDataSource,
                sessionToken = sessionToken,
                appId = appId,
            )
            val r = remoteDataSource.execute(request, RequestErrorMapper)

            when (r) {
                is ActionEvent.Success -> {
                    // Only a successful post sets the flag; on error it stays false and the next
                    // postFcmTokenIfNeedUpdate retries.
                    prefs.setFcmTokenUpdated(true)
                }

                is ActionEvent.ErrorEvent -> {

                }
            }
        }
    }

    // Sends the stored token only if it has not been delivered yet
    override suspend fun postFcmTokenIfNeedUpdate() {
        if (!prefs.fcmTokenUpdated) {
            val token = prefs.getFcmToken2()
            // With no stored token nothing is sent and the flag stays false.
            token?.let { postFcmToken(it) }
        }
    }

}
