/*
 * Reacts to account state changes and runs on-demand status checks for a VPN session. The init
 * block collects the account state flow and hands each new state, with the one handled before it,
 * to onChangeUserState. That method disconnects or restarts the VPN, starts or stops traffic
 * logging, raises one-shot UI events through the four event flows, triggers auto-connect and
 * notifies state listeners. lastAuthState is the only memory between emissions and is written
 * last. checkUserStatus separately stores the purchase token and may log out a free user whose
 * last connection is too old.
 */
package app.traffic

import app.common.extractInfo
import app.common.hasAccount
import app.common.isFree
import app.common.isPremium
import app.common.isTerminal
import app.common.isTrial
import app.errors.LogoutUseCase
import billing.BillingManager as BillingClientManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.subscription.UserState
import vpn.api.AccountApi
import vpn.api.SessionStore
import vpn.api.VpnService2

class AuthSessionHandler(
    private val authRepo: AccountApi,
    private val userRepository: VpnService2,
    private val notificationsRepository: SessionStore,
    val connectionManager: ConnectionManager,
    private val autoConnectManager: AutoConnectManager,
    val currentServerManager: CurrentServerManager,
    private val billingClientManager: BillingClientManager,
    private val trafficLogger: TrafficLogger,
) {

    /**
     * Holds the latest status check so overlapping calls to checkUserStatus share it instead of
     * starting a second one.
     */
    private var statusJob: Job? = null

    /**
     * Callbacks invoked from onChangeUserState when subscription info appears or disappears.
     */
    val stateListeners = mutableListOf<(SessionInfo?) -> Unit>()

    /**
     * The state handled by the previous onChangeUserState call; it is null before the first
     * emission, so the first state is compared against no state at all.
     */
    private var lastAuthState: UserState? = null


    val authStateFlow = authRepo.authStateFlow()

    /**
     * Compares newState with oldState and applies each side effect in its own block, so one change
     * can fire several of them.
     */
    private suspend fun onChangeUserState(
        newState: UserState,
        oldState: UserState?,
    ) {
        // Any non-terminal state drops the connection; a free user leaving a terminal free state
        // also gets a refresh event.
        if (!newState.isTerminal()) {
            connectionManager.disconnect(true)

            if (oldState != null && oldState.isFree() && newState.isFree() && oldState.isTerminal()) {
                refreshEvents.value = SingleHandledEvent(Unit)
            }
        }

        if (newState.hasAccount() && oldState != null && oldState.hasAccount()) {
            // Moving between the free and premium plans resets the connection and the user data
            val samePlan = oldState.isFree() && newState.isFree() || oldState.isPremium() && newState.isPremium()
            // For example, free to premium gives samePlan false, so the VPN is disconnected and
            // restarted; free to free or premium to premium skips this.
            if (!samePlan) {
                connectionManager.disconnect(true)
                userRepository.restartVpn()
            }
        }

        // Start or stop traffic logging when the free state changes
        val isFree = newState.isFree()
        // Acts only when the flag disagrees with the new state, so repeated free states do not
        // launch more jobs.
        if (trafficLogger.loggingEnabled != isFree) {
            if (isFree) {
                // Skips the launch while a collector from an earlier start is still running.
                if (trafficLogger.sessionJob?.isActive != true) {
                    trafficLogger.sessionJob = CoroutineScope(Dispatchers.Default).launch {
                        trafficLogger.collectTraffic()
                    }
                }
            } else {
                trafficLogger.pollingJob?.cancel()
                trafficLogger.sessionJob?.cancel()
                // Both counters go back to -1 before the flag is cleared, so a later start sees
                // them reset.
                trafficLogger.lastRxBytes = -1L
                trafficLogger.lastTxBytes = -1L
            }
            trafficLogger.loggingEnabled = isFree
        }

        // A premium, non-trial user leaving a terminal premium state raises a logout event.
        if (newState.isPremium() && !newState.isTerminal() && !newState.isTrial() &&
            oldState != null && oldState.isPremium() && oldState.isTerminal()
        ) {
            logoutEvents.value = SingleHandledEvent(Unit)
        }

        if (newState.isTrial() && newState.isPremium()) {
            subscriptionEvents.value = SingleHandledEvent(Unit)
        }

        // Runs only when an account first appears, for example when oldState is null on the first
        // emission; server enrichment and the notification fetch run in their own coroutines so
        // this method does not wait for them.
        if ((oldState == null || !oldState.hasAccount()) && newState.hasAccount()) {
            CoroutineScope(Dispatchers.Default).launch {
                OnChangeUserStateCoroutine(this@AuthSessionHandler).invoke()
            }
            CoroutineScope(Dispatchers.Default).launch {
                notificationsRepository.fetchNotifications()
            }
            if (newState.isPremium() && !newState.isTerminal() && !newState.isTrial()) {
                logoutEvents.value = SingleHandledEvent(Unit)
            }
        }

        // Terminal states try to auto-connect unless a connection already exists or is being made.
        if (newState.isTerminal() && !connectionManager.isConnectedOrConnecting()) {
            autoConnectManager.tryAutoConnect()
        }

        // Listeners are told only when the subscription info appears or disappears
        if (newState.extractInfo() == null && oldState?.extractInfo() != null ||
            newState.extractInfo() != null && oldState?.extractInfo() == null
        ) {
            // Listeners get null when the info disappears, and also when no user id is
            // stored.
            var sessionInfo: SessionInfo? = null
            val subscription = newState.extractInfo()
            if (subscription != null) {
                val userId = authRepo.getUserId()
                if (userId != null) {
                    sessionInfo = SessionInfo(subscription, userId)
                }
            }
            // Listeners run synchronously on the collecting coroutine, in the order they were
            // added.
            stateListeners.forEach { it(sessionInfo) }
        }

        // Written last so every check above compares against the previously handled state.
        lastAuthState = newState
    }

    private val loginEvents = MutableStateFlow<SingleHandledEvent<Unit>?>(null)
    val loginEventsFlow: StateFlow<SingleHandledEvent<Unit>?> = loginEvents.asStateFlow()

    val logoutEvents = MutableStateFlow<SingleHandledEvent<Unit>?>(null)
    val logoutEventsFlow: StateFlow<SingleHandledEvent<Unit>?> = logoutEvents.asStateFlow()

    private val subscriptionEvents = MutableStateFlow<SingleHandledEvent<Unit>?>(null)
    val subscriptionEventsFlow: StateFlow<SingleHandledEvent<Unit>?> = subscriptionEvents.asStateFlow()

    /**
     * Emitted when a free user leaves a terminal free state.
     */
    private val refreshEvents = MutableStateFlow<SingleHandledEvent<Unit>?>(null)
    val refreshEventsFlow: StateFlow<SingleHandledEvent<Unit>?> = refreshEvents.asStateFlow()

    /**
     * Placed after the event flow properties because initializers run in source order, and the
     * collector writes to those flows.
     */
    init {
        CoroutineScope(Dispatchers.Default).launch {
            authRepo.authStateFlow().collect {
                onChangeUserState(it, lastAuthState)
            }
        }
    }

    fun isSignedIn(): Boolean = authRepo.isLoggedIn()

    /**
     * Returns the running check if there is one; otherwise starts a new one on
     * Dispatchers.Default.
     */
    fun checkUserStatus(): Job {
        if (statusJob != null && statusJob?.isActive == true) {
            return statusJob as Job
        }

        statusJob = CoroutineScope(Dispatchers.Default).launch {
            var purchaseToken: String? = null
            // The purchase token is read in a child coroutine while traffic is logged; join waits
            // for it before the token, or null when there is no active subscription, is stored.
            val getPurchaseTokenJob = launch {
                purchaseToken = billingClientManager.getActiveSubscriptions().firstOrNull()?.purchaseToken
            }
            trafficLogger.logTraffic(true)
            getPurchaseTokenJob.join()
            authRepo.setSessionToken(purchaseToken)

            val lastConnectedTime = userRepository.getLastConnectedTime()

            if (authRepo.authStateFlow().value.isFree()) {
                // True when the VPN state is null or inactive; false only when isInactive returns
                // false.
                val isConnectedOrNull = connectionManager.vpnStateFlow.value?.isInactive() != false
                // Logs out a free user only if a last connected time is recorded (greater than 0),
                // it lies more than the threshold in the past, and the check above holds.
                if (lastConnectedTime > 0 && System.currentTimeMillis() - lastConnectedTime > LOGOUT_THRESHOLD_MS && isConnectedOrNull) {
                    LogoutUseCase(authRepo, userRepository, this@AuthSessionHandler).logout()
                }
            }
        }

        return statusJob as Job
    }

    private companion object {
        /**
         * 604,800,000 ms is seven days.
         */
        private const val LOGOUT_THRESHOLD_MS = 604_800_000L
    }

    /**
     * subscription is a plain constructor parameter, not a property, so only userId is kept.
     */
    class SessionInfo(
        subscription: UserState.User,
        @JvmField val userId: String,
    )
}
