/*
 * Manages the account session behind the AccountApi interface: each remote call is built from an
 * invoker and a result converter, run on the IO dispatcher, and any returned LoginData goes
 * through handleLoginData into saveSession. saveSession writes user, token and VPN data to
 * HotbotPreferences and caches the access token in memory, while logout wipes them. The user
 * status StateFlow is derived from the preferences user-data flow, so every write to
 * prefs.userData, including the ones in updateUserStatus, reaches its collectors. All results come
 * back as ActionEvent values rather than exceptions, except where a callee throws.
 */
package app.auth2

import android.util.Log
import app.data.local.LocalServerSource
import app.data.remote.getPartner
import app.subscription.UserState
import app.traffic.ActionEvent
import app.traffic.IdsHolder
import auth.remote.AuthRemoteDataSource
import util.logTag
import auth.remote.CreateGuestInvoker
import auth.remote.GuestResultConverter
import auth.remote.LoginFreemiumInvoker
import auth.remote.LoginFreemiumResultConverter
import auth.remote.LoginInvoker
import auth.remote.LoginResultConverter
import auth.remote.RefreshResultConverter
import auth.remote.RefreshTokenInvoker
import auth.remote.ResetPasswordInvoker
import auth.remote.ResetResultConverter
import com.ellato.data.preferences.HotbotPreferences
import com.ellato.data.preferences.model.ApiToken
import com.ellato.data.preferences.model.UserPrefData
import com.ellato.data.preferences.model.asUserStatusEntity
import com.ellato.data.preferences.model.parseGoogleStatus
import com.ellato.data.source.remote.hotbot.model.ResponseWrapperData
import com.ellato.data.source.remote.hotbot.model.add_transaction.asTransactionEntity
import com.ellato.data.source.remote.hotbot.model.expiry.ExpiryRequestData
import com.ellato.data.source.remote.hotbot.model.login.LoginData
import com.ellato.data.source.remote.hotbot.model.login.LoginFreemiumRequestData
import com.ellato.data.source.remote.hotbot.model.login.LoginRequestData
import com.ellato.data.source.remote.hotbot.model.login.LoginResponseData
import com.ellato.data.source.remote.hotbot.model.login.asApiToken
import com.ellato.data.source.remote.hotbot.model.login.asUserPrefData
import com.ellato.data.source.remote.hotbot.model.signup.SignupGuestRequestData
import com.ellato.data.source.remote.hotbot.model.signup.SignupRequestData
import com.ellato.data.source.remote.nord.model.VpnData
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.withContext
import payment.TransactionEntity
import vpn.api.AccountApi
import java.util.TimeZone

/**
 * prefs is the shared store: token, userStatus and isLoggedIn all read from it, so anything else
 * that writes the same preferences changes what this repository reports.
 */
class DataAuthRepository(
    private val idsHolder: IdsHolder,
    val remote: AuthRemoteDataSource,
    private val local: LocalServerSource,
    private val prefs: HotbotPreferences
) : AccountApi {

    /**
     * In-memory copy of the access token, seeded from preferences at construction; saveSession and
     * logout keep it in step with the stored token so getAccessToken avoids a preferences read.
     */
    private var token: String? = prefs.apiToken?.token

    // AccountApi's names for the calls below.
    override suspend fun clearSession() = logout()
    override fun getSessionToken(): String? = getAccessToken()
    override fun getConnectionState(): StateFlow<UserState> = getUserStatus()
    override fun authStateFlow(): StateFlow<UserState> = getUserStatus()
    /**
     * Returns null when the refresh succeeded and the cause when it failed, so a non-null value
     * means the session was not renewed.
     */
    override suspend fun reportError(): Throwable? = refreshToken()
    /**
     * Routes to signUp, so this call creates a freemium account with the client id as device id
     * rather than sending a login request.
     */
    override suspend fun login(email: String, password: String) = signUp(email, password)
    override suspend fun registerAccount(email: String, password: String, confirmPassword: String) =
        createPremiumAccount(email, password, confirmPassword)
    /**
     * Routes to createGuestAccount, which stores a new guest session on success.
     */
    override suspend fun disconnect() = createGuestAccount()
    /**
     * The code is sent as the fcmToken field of the freemium login request.
     */
    override suspend fun verifyCode(code: String) = loginFreemium(code)
    /**
     * The argument is passed on as the email of a password-reset request.
     */
    override suspend fun connectToServer(serverIp: String) = resetPassword(serverIp)
    override suspend fun changePassword(email: String, code: String, password: String) =
        login(email, password, code)
    override suspend fun setPreferredProtocol(protocol: String) = checkUserStatus(protocol)
    /**
     * Shares checkUserStatus with setPreferredProtocol, so the purchase token is sent in the
     * protocol slot of the expiry request.
     */
    override suspend fun setSessionToken(purchaseToken: String?) = checkUserStatus(purchaseToken)
    override suspend fun fetchProfile(id: String) = saveAccountDataFromStringResponse(id)
    override fun getAccessToken(): String? {
        return token
    }

    override suspend fun refreshToken(): Throwable? = withContext(Dispatchers.IO) {
        val user = prefs.userData
        val apiToken = prefs.apiToken
        // Both the user id and the refresh token are needed for the request; the error is
        // returned, not thrown, to match the Throwable? contract.
        if (user == null || apiToken == null) {
            Log.e(this.logTag(), "Can't refresh token without login data")
            return@withContext IllegalStateException("Can't refresh token without login data")
        }
        val result =
            remote.getResultAndConvert(
                RefreshTokenInvoker(
                    remote = remote,
                    userId = user.id,
                    clientId = idsHolder.clientId,
                    refreshToken = apiToken.refreshToken
                ),
                RefreshResultConverter
            )
        when (result) {
            is ActionEvent.ErrorEvent -> {
                Log.e(this.logTag(), "Can't refresh token. Cause: ${result.throwable.message}")
                return@withContext result.throwable
            }
            is ActionEvent.Success -> {
                // A successful refresh replaces the whole session, including user data and VPN
                // data, not just the token pair.
                saveSession(result.value.asUserPrefData(), result.value.asApiToken(), result.value.safeGetVpnData())
                null
            }
        }
    }

    /**
     * Leaves the repository logged out: isLoggedIn turns false, getAccessToken returns null and
     * the status flow falls back to Unknown once the user-data flow emits null.
     */
    override suspend fun logout() {
        // The FCM token survives the preferences wipe
        val token = prefs.fcmToken
        // The FCM token must be read before this clear and written back after it; writing it
        // earlier would be wiped. apply commits to disk asynchronously.
        prefs.preferences.edit().clear().apply()
        prefs.fcmToken = token
        // The restored token is flagged as not yet updated, so it will be sent again for the next
        // account.
        prefs.setFcmTokenUpdated(false)
        // These flows are set directly rather than relying on the preference clear to reach them,
        // so observers see the logout at once.
        prefs.mutableVpnDataFlow.value = null
        prefs.mutableUserDataFlow.value = null
        this.token = null
        local.clearAll()
    }

    override fun isLoggedIn(): Boolean {
        return prefs.userData != null
    }

    /**
     * Builds a freemium signup request with no purchase token and no partner, and delegates to
     * createAccount on the IO dispatcher.
     */
    override suspend fun signUp(username: String, password: String): ActionEvent<Unit> {
        val requestData =
            SignupRequestData(
                email = username,
                password = password,
                deviceId = idsHolder.clientId,
                purchaseToken = null,
                freemium = true
            )
        return createAccount(requestData)
    }

    override suspend fun createGuestAccount(): ActionEvent<Unit> =
        withContext(Dispatchers.IO) {
            val result =
                remote.getResultAndConvert(
                    CreateGuestInvoker(remote, SignupGuestRequestData(
                        deviceId = idsHolder.clientId,
                        partner = getPartner(idsHolder),
                    )), GuestResultConverter)

            // Errors are passed through unchanged; on success the session is stored before
            // Success(Unit) is returned.
            when (result) {
                is ActionEvent.ErrorEvent -> return@withContext result
                is ActionEvent.Success -> {
                    val loginData = result.value
                    return@withContext handleLoginData(loginData)
                }
            }
        }

    /**
     * Stores nothing; the converted reset result is returned as it is.
     */
    override suspend fun resetPassword(username: String): ActionEvent<Unit> =
        withContext(Dispatchers.IO) {
            remote.getResultAndConvert(ResetPasswordInvoker(remote, email = username), ResetResultConverter)
        }

    /**
     * Unlike signUp, this sends freemium = false, passes referralCode as the purchase token and
     * adds the partner value.
     */
    override suspend fun createPremiumAccount(
        username: String,
        password: String,
        referralCode: String
    ): ActionEvent<Unit> {
        val requestData =
            SignupRequestData(
                email = username,
                password = password,
                deviceId = idsHolder.clientId,
                purchaseToken = referralCode,
                freemium = false,
                partner = getPartner(idsHolder),
            )
        return createAccount(requestData)
    }

    override suspend fun loginFreemium(code: String): ActionEvent<Unit> =
        withContext(Dispatchers.IO) {
            val result =
                remote.getResultAndConvert(LoginFreemiumInvoker(remote, LoginFreemiumRequestData(
                    deviceId = idsHolder.clientId,
                    fcmToken = code
                )), LoginFreemiumResultConverter)
            when (result) {
                is ActionEvent.ErrorEvent -> return@withContext result
                is ActionEvent.Success -> {
                    val loginData = result.value
                    return@withContext handleLoginData(loginData)
                }
            }
        }

    override fun getUserId(): String? {
        return prefs.userData?.id
    }

    /**
     * Returns null without a request when no user is stored; otherwise the result is Unit from
     * updateUserStatus.
     */
    override suspend fun checkUserStatus(protocol: String?) =
        withContext(Dispatchers.IO) {
            prefs.userData?.let { updateUserStatus(it, protocol) }
        }

    /**
     * Started eagerly in its own IO scope, so it collects from construction onward; the initial
     * value is computed from the stored user at once, so the first read is never stale while the
     * flow starts. A null user maps to UserState.Unknown.
     */
    private val userStatus: StateFlow<UserState> =
        (prefs.userData?.asUserStatusEntity() ?: UserState.Unknown.INSTANCE).let { initValue ->
            prefs.userDataFlow.map { it?.asUserStatusEntity() ?: UserState.Unknown.INSTANCE }
                .stateIn(
                    CoroutineScope(Dispatchers.IO),
                    started = SharingStarted.Eagerly,
                    initialValue = initValue
                )
        }

    override fun getUserStatus(): StateFlow<UserState> {
        return userStatus
    }

    override suspend fun login(
        username: String,
        password: String,
        code: String
    ): ActionEvent<Unit> =
        withContext(Dispatchers.IO) {
            val loginResponse =
                remote.getResultAndConvert(
                    LoginInvoker(
                        remote,
                        LoginRequestData(username, password, idsHolder.clientId)
                    ), LoginResultConverter)
            when (loginResponse) {
                is ActionEvent.ErrorEvent -> return@withContext loginResponse
                is ActionEvent.Success -> {
                    val loginData = loginResponse.value
                    return@withContext handleLoginData(loginData)
                }
            }
        }

    /**
     * Accepts a raw JSON body and stores the session from it when the server status is 201,
     * returning the optional transaction from that login data.
     */
    override suspend fun saveAccountDataFromStringResponse(response: String): ActionEvent<TransactionEntity?> =
        withContext(Dispatchers.IO) {
            // A malformed body makes fromJson throw, which becomes an ErrorEvent; a literal JSON
            // null yields null and falls through to the wrong-response error below.
            val loginRequest: ResponseWrapperData<LoginResponseData>? = try {
                Moshi.Builder().let { builder ->
                    builder.build().let { moshi ->
                        moshi.adapter<ResponseWrapperData<LoginResponseData>>(
                            Types.newParameterizedType(
                                ResponseWrapperData::class.java,
                                LoginResponseData::class.java
                            )
                        )
                    }
                }.fromJson(response)
            } catch (e: Exception) {
                Log.e(this.logTag(), "Can't parse response")
                return@withContext ActionEvent.ErrorEvent(e)
            }

            val responseData = loginRequest?.responseContent

            // Only status 201 counts as success; for example a wrapper with status 200 and valid
            // login data is still reported as a wrong response and nothing is saved.
            if (responseData != null && responseData.status == 201) {
                handleLoginData(responseData.loginData)
                    return@withContext ActionEvent.Success(
                        (responseData.loginData.transaction ?: null)?.asTransactionEntity()
                    )

            }
            // The raw response is put into the exception message so the unexpected body can be
            // seen by whoever handles the error.
            Log.e(this.logTag(), "Wrong response")
            return@withContext ActionEvent.ErrorEvent(IllegalArgumentException("Wrong response: $response"))
        }

    /**
     * Runs on the caller's thread and always returns Success(Unit), since saving to preferences
     * reports no failure here.
     */
    fun handleLoginData(loginData: LoginData): ActionEvent<Unit> {
        val user = loginData.asUserPrefData()
        val token = loginData.asApiToken()
        val data = loginData.safeGetVpnData()
        saveSession(user, token, data)
        return ActionEvent.Success(Unit)
    }

    /**
     * The in-memory token is set first, then the preference entries; writing userData updates the
     * user-data flow and so the status StateFlow. loginDate is wall-clock milliseconds since the
     * epoch.
     */
    fun saveSession(userPrefData: UserPrefData, apiToken: ApiToken, vpnData: VpnData) {
        this.token = apiToken.token
        prefs.userData = userPrefData
        prefs.apiToken = apiToken
        prefs.vpnData = vpnData
        prefs.loginDate = System.currentTimeMillis()
    }

    /**
     * The value returned by CreateAccountSuspendLambda.invoke is cast unchecked to
     * ActionEvent<Unit>, so a value of another type would only fail later, where it is used.
     */
    private suspend fun createAccount(requestData: SignupRequestData): ActionEvent<Unit> =
        withContext(Dispatchers.IO) {
            @Suppress("UNCHECKED_CAST")
            CreateAccountSuspendLambda(this@DataAuthRepository, requestData).invoke() as ActionEvent<Unit>
        }

    private suspend fun updateUserStatus(userData: UserPrefData, protocol: String?) {
        val userId = userData.id
        val userEmail = userData.email
        // rawOffset is in milliseconds and excludes daylight saving; integer division truncates to
        // whole hours, e.g. UTC+5:30 gives 19800000 / 3600000 = 5, and UTC-3:30 gives -3.
        val timezoneOffset =
            TimeZone.getDefault().rawOffset / (60 * 60 * 1000)

        val result =
            remote.checkExpiry(
                    userId,
                ExpiryRequestData(
                    protocol,
                    timezone = timezoneOffset,
                    partner = getPartner(idsHolder),
                )
            )

        when (result) {
            is ActionEvent.ErrorEvent ->
                Log.e(this.logTag(), "Can't get user status. Cause: ${result.throwable.message}")
            is ActionEvent.Success -> result.value.run {
                // Rebuilds the stored user from the expiry response while keeping the local id and
                // email; if the response lacks expiryDate or googleStatus the stored user becomes
                // null, which makes isLoggedIn false and the status flow Unknown. A failed request
                // leaves prefs untouched.
                prefs.userData =
                    if (expiryDate != null && googleStatus != null)
                        UserPrefData(
                            id = userId,
                            email = userEmail,
                            expiryDate = expiryDate!!,
                            isActive = isActive,
                            isSubscription = isSubscription,
                            isTrialActive = isTrialActive,
                            googleStatus = googleStatus!!.parseGoogleStatus(),
                            freemium = freemium,
                            guest = guest,
                            availableTraffic = availableTraffic,
                            canShowAds = canShowAds,
                        )
                    else null
            }
        }
    }
}
