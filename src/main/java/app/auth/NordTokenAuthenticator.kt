/*
 * Adds Basic credentials to each request, with user name "token" and the stored VPN token as
 * password, and decides after an authentication failure whether to resend it. Every authenticate
 * call raises the shared refreshing flag before taking the instance lock. The thread holding the
 * lock clears the flag when its check settles, so threads that were waiting retry without checking
 * again.
 */
package app.auth

import app.auth2.DataNordVPNAuthRepository
import app.traffic.ApiException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.Authenticator
import okhttp3.Credentials
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import vpn.api.AccountApi
import vpn.api.VpnService2
import java.util.concurrent.atomic.AtomicBoolean

class NordTokenAuthenticator(
    private val userRepository: VpnService2,
    private val nordVPNAuthRepository: DataNordVPNAuthRepository,
    private val authRepository: AccountApi
) : Authenticator, Interceptor {

    private val refreshing = AtomicBoolean(false)

    override fun authenticate(route: Route?, response: Response): Request? {
        refreshing.set(true)

        var get = false

        synchronized(this) {
            // A flag already reset means another thread refreshed while this one waited: retry.
            get = !refreshing.get()
            if (refreshing.get()) {
                // runBlocking keeps the lock and the calling thread until getLastError returns, so
                // other failing requests wait here.
                runBlocking(Dispatchers.IO) {

                    // If getLastError returns null, the request is retried. An ApiException or
                    // IllegalStateException clears the flag, logs out and returns null. Any other
                    // error retries but leaves the flag set, so the next thread checks
                    // getLastError again.
                    userRepository.getLastError().let { error ->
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

        // The copy passes through intercept again, which sets the header from the token stored at
        // that point.
        if (get) {
            // Retry the failed request
            return response.request.newBuilder().build()
        }

        return null
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        // With no vpnData or a null token, the request goes out without an Authorization header.
        val credentials = nordVPNAuthRepository.vpnData?.token ?: ""

        return chain.proceed(
            chain.request().newBuilder().apply {
                if (credentials.isNotEmpty()) {
                    val authorization = Credentials.basic("token", credentials)
                    header("Authorization", authorization)
                }
            }.build()
        )
    }
}
