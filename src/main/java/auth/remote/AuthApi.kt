package auth.remote

import com.ellato.data.source.remote.hotbot.model.ResponseWrapperData
import com.ellato.data.source.remote.hotbot.model.expiry.ExpiryRequestData
import com.ellato.data.source.remote.hotbot.model.expiry.ExpiryResponseData
import com.ellato.data.source.remote.hotbot.model.login.LoginFreemiumRequestData
import com.ellato.data.source.remote.hotbot.model.login.LoginRequestData
import com.ellato.data.source.remote.hotbot.model.login.LoginResponseData
import com.ellato.data.source.remote.hotbot.model.login.RefreshTokenRequestData
import com.ellato.data.source.remote.hotbot.model.reset_password.ResetPasswordRequestData
import com.ellato.data.source.remote.hotbot.model.reset_password.ResetPasswordResponseData
import com.ellato.data.source.remote.hotbot.model.signup.SignupGuestRequestData
import com.ellato.data.source.remote.hotbot.model.signup.SignupRequestData
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The backend's account endpoints (no Authorization header: the client built for it has no token
 * authenticator). Replies come in the same {"response": {...}} envelope as HotBotApi's; the
 * account calls carry the session under "data". The paths are this project's own choice: the
 * original interface is not in the tree.
 */
interface AuthApi {
    @POST("/api/v1/auth/login")
    suspend fun login(@Body request: LoginRequestData): ResponseWrapperData<LoginResponseData>

    @POST("/api/v1/auth/loginFreemium")
    suspend fun loginFreemium(@Body request: LoginFreemiumRequestData): ResponseWrapperData<LoginResponseData>

    @POST("/api/v1/auth/signup")
    suspend fun signup(@Body request: SignupRequestData): ResponseWrapperData<LoginResponseData>

    @POST("/api/v1/auth/signupGuest")
    suspend fun signupGuest(@Body request: SignupGuestRequestData): ResponseWrapperData<LoginResponseData>

    @POST("/api/v1/auth/resetPassword")
    suspend fun resetPassword(@Body request: ResetPasswordRequestData): ResponseWrapperData<ResetPasswordResponseData>

    @POST("/api/v1/auth/refreshToken")
    suspend fun refreshToken(@Body request: RefreshTokenRequestData): ResponseWrapperData<LoginResponseData>

    /** [userId] names the account whose expiry is checked. */
    @POST("/api/v1/auth/checkExpiry/{userId}")
    suspend fun checkExpiry(
        @Path("userId") userId: String,
        @Body request: ExpiryRequestData
    ): ResponseWrapperData<ExpiryResponseData>
}
