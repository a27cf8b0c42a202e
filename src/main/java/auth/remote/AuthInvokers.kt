/*
 * Each invoker captures the remote data source and its request when built and sends nothing until
 * invoked. Each invoke makes one call through the source's service and returns the wrapped reply
 * unchanged, so invoking the same object twice sends the same request twice. The login-type
 * converters all read one path, responseContent.loginData, so a single reply shape serves login,
 * freemium login, guest signup, signup and token refresh, while the reset converter drops its
 * reply.
 */
package auth.remote

import com.ellato.data.source.remote.hotbot.model.ResponseWrapperData
import com.ellato.data.source.remote.hotbot.model.login.LoginData
import com.ellato.data.source.remote.hotbot.model.login.LoginFreemiumRequestData
import com.ellato.data.source.remote.hotbot.model.login.LoginRequestData
import com.ellato.data.source.remote.hotbot.model.login.LoginResponseData
import com.ellato.data.source.remote.hotbot.model.login.RefreshTokenRequestData
import com.ellato.data.source.remote.hotbot.model.reset_password.ResetPasswordRequestData
import com.ellato.data.source.remote.hotbot.model.reset_password.ResetPasswordResponseData
import com.ellato.data.source.remote.hotbot.model.signup.SignupGuestRequestData
import com.ellato.data.source.remote.hotbot.model.signup.SignupRequestData

// The deferred account calls DataAuthRepository hands to getResultAndConvert, and the converters
// that take the session (LoginData) out of each reply.

class LoginInvoker(
    private val remote: AuthRemoteDataSource,
    private val request: LoginRequestData
) : suspend () -> ResponseWrapperData<LoginResponseData> {
    /**
     * Nothing is caught here: a failing call leaves invoke as a thrown exception, for the caller
     * to turn into an error result.
     */
    override suspend fun invoke() = remote.service.login(request)
}

class LoginFreemiumInvoker(
    private val remote: AuthRemoteDataSource,
    private val request: LoginFreemiumRequestData
) : suspend () -> ResponseWrapperData<LoginResponseData> {
    /**
     * The freemium login has its own endpoint, but its reply has the login shape, so
     * LoginFreemiumResultConverter reads it like the others.
     */
    override suspend fun invoke() = remote.service.loginFreemium(request)
}

class SignupInvoker(
    private val remoteApi: AuthRemoteDataSource,
    private val dataModel: SignupRequestData
) : suspend () -> ResponseWrapperData<LoginResponseData> {
    override suspend fun invoke() = remoteApi.service.signup(dataModel)
}

class CreateGuestInvoker(
    private val remote: AuthRemoteDataSource,
    private val request: SignupGuestRequestData
) : suspend () -> ResponseWrapperData<LoginResponseData> {
    override suspend fun invoke() = remote.service.signupGuest(request)
}

class ResetPasswordInvoker(
    private val remote: AuthRemoteDataSource,
    private val email: String
) : suspend () -> ResponseWrapperData<ResetPasswordResponseData> {
    /**
     * Only the email is kept; the request body is built afresh on each invoke.
     */
    override suspend fun invoke() = remote.service.resetPassword(ResetPasswordRequestData(email))
}

class RefreshTokenInvoker(
    private val remote: AuthRemoteDataSource,
    private val userId: String,
    private val clientId: String,
    private val refreshToken: String
) : suspend () -> ResponseWrapperData<LoginResponseData> {
    /**
     * The client id goes out under the deviceId field, together with the user id and the refresh
     * token, all given when the invoker is built.
     */
    override suspend fun invoke() = remote.service.refreshToken(
        RefreshTokenRequestData(userId = userId, deviceId = clientId, refreshToken = refreshToken)
    )
}

object LoginResultConverter : (ResponseWrapperData<LoginResponseData>) -> LoginData {
    /**
     * The five login-type converters differ only by name; each returns the session found in the
     * reply's content.
     */
    override fun invoke(response: ResponseWrapperData<LoginResponseData>) = response.responseContent.loginData
}

object LoginFreemiumResultConverter : (ResponseWrapperData<LoginResponseData>) -> LoginData {
    override fun invoke(response: ResponseWrapperData<LoginResponseData>) = response.responseContent.loginData
}

object GuestResultConverter : (ResponseWrapperData<LoginResponseData>) -> LoginData {
    override fun invoke(response: ResponseWrapperData<LoginResponseData>) = response.responseContent.loginData
}

object RefreshResultConverter : (ResponseWrapperData<LoginResponseData>) -> LoginData {
    override fun invoke(response: ResponseWrapperData<LoginResponseData>) = response.responseContent.loginData
}

object SignupResponseMapper : (ResponseWrapperData<LoginResponseData>) -> LoginData {
    override fun invoke(response: ResponseWrapperData<LoginResponseData>) = response.responseContent.loginData
}

/** A reset reply carries nothing the app keeps. */
object ResetResultConverter : (ResponseWrapperData<ResetPasswordResponseData>) -> Unit {
    /**
     * The reply body is ignored, so a reset that returns without throwing is the only sign of
     * success.
     */
    override fun invoke(response: ResponseWrapperData<ResetPasswordResponseData>) = Unit
}
