package app.notifications

import com.ellato.data.source.remote.hotbot.model.ResponseContentData
import com.ellato.data.source.remote.hotbot.model.ResponseWrapperData
import com.ellato.data.source.remote.hotbot.model.postfcmtoken.PostFcmTokenRequestData
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The backend's push-token endpoint (Bearer client, like HotBotApi). The path is this project's
 * own choice: the original interface is not in the tree.
 */
interface NotificationsApi {
    @POST("/api/v1/users/fcmToken")
    suspend fun postFcmToken(@Body request: PostFcmTokenRequestData): ResponseWrapperData<ResponseContentData>
}
