package activation

import com.ellato.data.source.remote.hotbot.model.ResponseWrapperData
import com.ellato.data.source.remote.hotbot.model.auth_tv.ActivationCodeRequestData
import com.ellato.data.source.remote.hotbot.model.auth_tv.ActivationCodeResponseData
import com.ellato.data.source.remote.hotbot.model.auth_tv.AuthTVRequestData
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The backend's TV activation endpoints: the TV asks for a code, the user confirms it on another
 * device, and the TV's check with the code's checkToken then answers 201 with the user's session
 * (the login reply, read by AccountApi.saveAccountDataFromStringResponse); 202 while it waits.
 * The paths are this project's own choice: the original interface is not in the tree.
 */
interface ActivationApi {
    @POST("/api/v1/auth/activationCode")
    suspend fun activationCode(@Body request: ActivationCodeRequestData): ResponseWrapperData<ActivationCodeResponseData>

    @POST("/api/v1/auth/authTV")
    suspend fun authTV(@Body request: AuthTVRequestData): Response<ResponseBody>
}
