/*
 * Wraps calls to the AuthApi service in the base class's getResult, so callers get a result object
 * rather than raw responses. resetPassword and refreshToken build their request bodies from plain
 * arguments. checkExpiry also unwraps responseContent through getResultAndConvert. When that call
 * fails with an ApiException whose body is not empty, it tries to read the body as the same
 * wrapper and turns the failure into Success if expiry data is found.
 */
package auth.remote

import com.ellato.data.source.remote.hotbot.model.ResponseWrapperData
import com.ellato.data.source.remote.hotbot.model.expiry.ExpiryRequestData
import com.ellato.data.source.remote.hotbot.model.expiry.ExpiryResponseData
import com.ellato.data.source.remote.hotbot.model.login.LoginFreemiumRequestData
import com.ellato.data.source.remote.hotbot.model.login.LoginRequestData
import com.ellato.data.source.remote.hotbot.model.login.RefreshTokenRequestData
import com.ellato.data.source.remote.hotbot.model.reset_password.ResetPasswordRequestData
import com.ellato.data.source.remote.hotbot.model.signup.SignupRequestData

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import app.data.remote.BaseRemoteDataSource
import app.traffic.ActionEvent
import app.traffic.ApiException

class AuthRemoteDataSource(
    val service: AuthApi
): BaseRemoteDataSource() {

    suspend fun login(request: LoginRequestData) =
        getResult { service.login(request) }

    suspend fun loginFreemium(request: LoginFreemiumRequestData) =
        getResult { service.loginFreemium(request) }

    suspend fun signup(request: SignupRequestData) =
        getResult { service.signup(request) }

    /**
     * Puts the single email into ResetPasswordRequestData so callers need not build the request
     * themselves.
     */
    suspend fun resetPassword(email: String) =
        getResult {
            service.resetPassword(
                ResetPasswordRequestData(
                    email
                )
            )
        }

    /**
     * The arguments go into RefreshTokenRequestData by position, so swapping accessToken and
     * refreshToken at a call site would send each in the other's field.
     */
    suspend fun refreshToken(
        accessToken: String,
        refreshToken: String,
        deviceId: String,
    ) = getResult {
        service.refreshToken(
            RefreshTokenRequestData(
                accessToken,
                refreshToken,
                deviceId,
            )
        )
    }

    suspend fun checkExpiry(
        token: String,
        requestData: ExpiryRequestData
    ): ActionEvent<ExpiryResponseData> {
        // The converter takes responseContent out of the wrapper, so a successful result carries
        // ExpiryResponseData directly instead of the whole wrapper.
        val result = getResultAndConvert(
            { service.checkExpiry(token, requestData) },
            { input: ResponseWrapperData<ExpiryResponseData> -> input.responseContent },
        )

        if (result is ActionEvent.Success) {
            return result
        }

        // An error response may still carry the expiry data in its body
        if (result is ActionEvent.ErrorEvent) {
            val err = result.throwable
            // Only an ApiException carries a response body; any other throwable, or an empty body,
            // skips parsing and returns the original error.
            if (err is ApiException && err.body.isNotEmpty()) {
                try {
                    val localMoshi = Moshi.Builder().build()
                    // The parameterized type is needed because generics are erased at runtime, and
                    // without it Moshi could not know that the wrapper's content is
                    // ExpiryResponseData.
                    val adapter = localMoshi.adapter<ResponseWrapperData<ExpiryResponseData>>(
                        Types.newParameterizedType(
                            ResponseWrapperData::class.java,
                            ExpiryResponseData::class.java
                        )
                    )
                    // fromJson can return null for a JSON null body, and a null wrapper or null
                    // responseContent falls through to the original error.
                    val wrapper = adapter.fromJson(err.body)
                    wrapper?.responseContent?.let {
                        return ActionEvent.Success(it)
                    }
                } catch (_: Throwable) {
                    // ignore parsing errors and fall back to original failure
                }
            }
        }

        // Any result that is neither Success nor a recovered ErrorEvent is returned unchanged.
        return result
    }

}
