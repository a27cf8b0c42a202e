/*
 * Adds the stored access token to each request as a Bearer header, reports 403 responses as 401,
 * and decides after an authentication failure whether to resend the request. Both paths read the
 * token from the same AccountApi, so a token stored between the failure and the retry is the one
 * the resent request carries. Decisions are serialized on this instance.
 */
package app.auth

import app.traffic.ApiException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.Authenticator
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import vpn.api.AccountApi
import java.util.concurrent.atomic.AtomicBoolean

class HotbotTokenAuthenticator(
    private val authRepository: AccountApi
) : Authenticator, Interceptor {

    private val refreshing: AtomicBoolean = AtomicBoolean(false)

    override fun authenticate(route: Route?, response: Response): Request? {
        var get = false

        synchronized(this) {
            val token = authRepository.getAccessToken()
            // The header is read from the network request: the response's own request is the one
            // before intercept added it.
            val sent = response.networkResponse?.request?.header("Authorization")
            // A refresh is due when no token is stored or the failed request carried the current
            // one. For example, if "Bearer abc" was sent and "abc" is stored, a refresh is due; if
            // "xyz" is stored, the token has already changed and the request is retried at once.
            refreshing.set(token == null || sent == "Bearer $token")
            get = !refreshing.get()

            if (refreshing.get()) {
                runBlocking(Dispatchers.IO) {

                    // If reportError returns null, the request is retried. An ApiException or
                    // IllegalStateException logs out and gives up. Any other error retries with
                    // the flag left set.
                    authRepository.reportError().let { error ->
                        when (error) {
                            null -> {
                                get = true
                                refreshing.set(false)
                            }
                            is ApiException,
                            is IllegalStateException -> {
                                get = false
                                refreshing.set(false)
                                authRepository.logout()
                            }
                            else -> {
                                get = true
                                refreshing.set(true)
                            }
                        }

                    }
                }
            }
        }

        // The copy passes through intercept again, which replaces the Authorization header with
        // whatever token is stored at that point.
        if (get) {
            // Retry the failed request
            return response.request.newBuilder().build()
        }

        return null
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        var accessToken = authRepository.getAccessToken()

        val proceed  = chain.proceed(
            chain.request().newBuilder().apply {
                if (accessToken != null) {
                    header("Authorization", "Bearer $accessToken")
                }
            }.build()
        )

        // Treat 403 as 401
        return if(proceed.code == 403){
            // Only the status code changes; the body and headers of the response are kept.
            proceed.newBuilder()
                .code(401).build()
        }else{
            proceed
        }
    }
}
