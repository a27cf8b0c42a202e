/*
 * Gates VPN connection attempts on subscription state, credentials and VPN permission, and reacts
 * to tunnel status changes. A coroutine started in init collects the status flow, stores each new
 * status in connectionState and, when a transitional status turns into NO_NETWORK or UNAUTHORIZED
 * for a known server IP, disconnects and retries on another server of the same country. connect
 * returns failures as an ErrorEvent and, unless silent, also emits them on connectionEvents.
 * connectToCountry and connectToIP resolve a server before calling connect, and the collector
 * cancels connectionJob on any status other than PAUSED.
 */
package app.traffic

import app.ads.CanShowAdsUseCase
import app.common.hasPendingData
import app.domain.connection.ConnectionGate
import app.servers.ServersUseCase2
import app.servers2.ServerEntity
import app.subscription.UserState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import vpn.api.AccountApi
import vpn.api.ServerRepository
import vpn.api.VpnService2
import java.util.concurrent.atomic.AtomicInteger

class ConnectionManager(
    val vpnManager: VpnManager,
    private val authRepository: AccountApi,
    private val userRepository: VpnService2,
    private val nordVPNRepository: ServerRepository,
    val autoConnectRequiredUseCase: ConnectionGate,
    private val serversUseCase: ServersUseCase2,
    private val canShowAdsUseCase: CanShowAdsUseCase,
    private val vpnPermissionManager: VpnPermissionManager
) {

    /**
     * Previous status seen by the collector, used to skip repeated emissions and to tell whether
     * the tunnel was transitional before the new status arrived.
     */
    private var connectionState: ConnectionStatus? = null

    /**
     * Nothing in this class assigns it; the collector only cancels it when a status other than
     * PAUSED arrives.
     */
    var connectionJob: Job? = null

    /**
     * No replay or buffer is configured, so emit suspends until every current subscriber takes the
     * value, and with no subscribers the event is dropped.
     */
    val connectionEvents = MutableSharedFlow<ConnectionProblem>()
    val connectionEventsFlow = connectionEvents.asSharedFlow()

    val vpnStateFlow = vpnManager.getStatusFlow()

    /**
     * Counts failover attempts in a row and is reset on a connected status; the 11th failure
     * resets it and stops retrying, so at most 10 reconnects follow in a row.
     */
    private val retryCount = AtomicInteger()

    init {
        // The scope is not kept anywhere, so this collector cannot be cancelled from this class.
        CoroutineScope(Dispatchers.Default).launch {
            vpnStateFlow.collect {
                if (connectionState == it) return@collect
                // Local copy of the previous status, read before the field is overwritten.
                val connectionState = connectionState
                val serverIp = it?.serverIp

                // Example: the previous status is transitional and the new one is NO_NETWORK with
                // serverIp set, so failover runs; a null serverIp skips it.
                if (connectionState != null && connectionState.isTransitional() && (it?.status == ConnectionStatus.Status.NO_NETWORK || it?.status == ConnectionStatus.Status.UNAUTHORIZED) && serverIp != null) {
                    // Suspends until the tunnel reports an inactive status, so the next connect
                    // does not overlap the failing one.
                    disconnectBlocked(true)
                    //retry connection
                    if (retryCount.incrementAndGet() > 10) {
                        //break the loop
                        retryCount.set(0)
                        // This early return also skips storing the new status, so connectionState
                        // keeps the previous value.
                        return@collect
                    }
                    else {
                        // An IP with no known server, or a null from selectNextServerWithCountry,
                        // ends the attempt without reconnecting.
                        val disconnectedServer = serversUseCase.getServer(serverIp)
                        if (disconnectedServer != null) {
                            serversUseCase.selectNextServerWithCountry(
                                disconnectedServer.countryCode,
                                disconnectedServer.ip
                            )?.let { server ->
                                delay(1000)
                                // force bypasses the active-state and auto-connect check, and
                                // silent keeps connect from emitting events during automatic
                                // retries.
                                connect(server, true, true)
                            }
                        }
                    }
                }
                this@ConnectionManager.connectionState = it
                if (it?.isConnected() == true) retryCount.set(0)
                if (it?.status != ConnectionStatus.Status.PAUSED) {
                    //cancel job as we got new status without pause
                    connectionJob?.cancel()
                }
            }
        }
    }


    /**
     * Works only when the account has pending data and the user repository reports a connection;
     * otherwise the subscription state is mapped to a ConnectionProblem.
     */
    suspend fun connect(server: ServerEntity, force: Boolean = false, silent: Boolean = false): ActionEvent<Unit> {
        val subscriptionInfo = authRepository.getConnectionState().value
        if (
            subscriptionInfo.hasPendingData && userRepository.isConnected()
        ) {
            // A failed credentials fetch is returned as is, before any permission request.
            val connectionInfo = nordVPNRepository.fetchConnectionInfo()
            val vpnServerInfo = when (connectionInfo) {
                is ActionEvent.Success -> connectionInfo.data
                is ActionEvent.ErrorEvent -> return connectionInfo
            }
            val vpnState = vpnManager.getStatusFlow().value
            //no info or forced or not active
            if (vpnState == null || force || !vpnState.isActive() || !autoConnectRequiredUseCase.canConnect()) {
                // requestPermission must resume this continuation with the user's answer; connect
                // stays suspended until it does.
                val permissionGranted = suspendCancellableCoroutine<Boolean> { continuation ->
                    CoroutineScope(Dispatchers.Default).launch {
                        vpnPermissionManager.requestPermission(continuation)
                    }
                }

                if (permissionGranted) {
                    vpnManager.startConnection(
                        server,
                        userRepository.getListener(),
                        vpnServerInfo.username,
                        vpnServerInfo.password
                    )
                    return ActionEvent.Success(Unit)
                } else {
                    return ActionEvent.ErrorEvent(
                        ConnectionProblemException(ConnectionProblem.PERMISSION_NOT_GRANTED)
                    )
                }
            } else {
                //auto connect
                if (!silent) {
                    connectionEvents.emit(ConnectionProblem.AUTO_CONNECT_ENABLED)
                }
                return ActionEvent.ErrorEvent(
                    ConnectionProblemException(ConnectionProblem.AUTO_CONNECT_ENABLED)
                )
            }
        } else {
            val connectionProblem = when (subscriptionInfo) {
                is UserState.ProblemWithSubscription -> {
                    ConnectionProblem.SUBSCRIPTION_PROBLEM
                }
                is UserState.Paused -> {
                    ConnectionProblem.SUBSCRIPTION_PAUSED
                }
                is UserState.Basic -> {
                    // Basic users get TRAFFIC_ENDED when ads can be shown and
                    // DAILY_TRAFFIC_LIMIT_EXPIRED when they cannot.
                    if (canShowAdsUseCase()) {
                        ConnectionProblem.TRAFFIC_ENDED
                    } else {
                        ConnectionProblem.DAILY_TRAFFIC_LIMIT_EXPIRED
                    }
                }
                else -> {
                    // Any other user state is reported as EXPIRED.
                    ConnectionProblem.EXPIRED
                }
            }
            if (!silent) connectionEvents.emit(connectionProblem)
            return ActionEvent.ErrorEvent(ConnectionProblemException(connectionProblem))
        }
    }

    suspend fun connectToCountry(countryName: String): ActionEvent<Unit> {
        // Errors from server selection are passed through unchanged, and connect runs with force
        // and silent off.
        val selectedServer = serversUseCase.selectFastestServer(countryName)
        return when (selectedServer) {
            is ActionEvent.Success -> connect(selectedServer.data)
            is ActionEvent.ErrorEvent -> selectedServer
        }
    }

    suspend fun connectToIP(ip: String, force: Boolean = false, silent: Boolean = false): ActionEvent<Unit> {
        // An IP with no matching server yields a plain Exception, not a
        // ConnectionProblemException.
        return nordVPNRepository.getServerById(ip)?.let { server ->
            connect(server, force, silent)
        } ?: ActionEvent.ErrorEvent(Exception("Can't find server for ip `$ip`"))
    }

    suspend fun disconnect(force: Boolean = false) {
        //auto connect keeps the connection, so only report it
        if (!force && autoConnectRequiredUseCase.canConnect()) {
            connectionEvents.emit(ConnectionProblem.AUTO_CONNECT_ENABLED)
            return
        }
        vpnManager.disconnect(-1)
    }


    /**
     * Suspends until the status flow reports a non-null inactive status; if disconnect returns
     * early because of auto-connect, this waits until some other cause stops the tunnel.
     */
    suspend fun disconnectBlocked(force: Boolean) {
        disconnect(force)
        vpnStateFlow.first {
            it != null && it.isInactive()
        }
    }

    /**
     * Stops the tunnel for [durationMillis] (reported as PAUSED), then reconnects to the same server.
     */
    suspend fun pauseConnection(connectionStatus: ConnectionStatus, durationMillis: Long) {
        PauseConnection(this, connectionStatus, durationMillis)()
    }

    fun isConnectedOrConnecting(): Boolean {
        // True for connected or transitional statuses and false when no status has been reported
        // yet.
        return vpnStateFlow.value?.isConnected() == true || vpnStateFlow.value?.isTransitional() == true
    }

    enum class ConnectionProblem {
        SUBSCRIPTION_PROBLEM,
        SUBSCRIPTION_PAUSED,
        EXPIRED,
        AUTO_CONNECT_ENABLED,
        PERMISSION_NOT_GRANTED,
        TRAFFIC_ENDED,
        DAILY_TRAFFIC_LIMIT_EXPIRED
    }

    /**
     * Carries the problem so callers can read the cause from an ErrorEvent without parsing
     * messages.
     */
    class ConnectionProblemException(val connectionProblemCause: ConnectionProblem) : Exception()

}
