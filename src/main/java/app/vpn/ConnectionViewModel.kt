/*
 * Turns the connection manager's VPN state into a UI status and passes user actions (connect,
 * disconnect, timed pause) to that manager. uiStatus maps each ConnectionStatus to an animation, a
 * status-text code and button flags. currentServer supplies the server that toggleConnection
 * connects to. Review requests are relayed as Unit events on pendingActionFlow, and
 * onReviewFlowComplete reports back to the review use case.
 */
package app.vpn

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.review.InAppReviewUseCase
import app.servers2.ServerEntity
import app.traffic.ConnectionManager
import app.traffic.ConnectionStatus
import app.traffic.CurrentServerManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class ConnectionViewModel(
    currentServerManager: CurrentServerManager,
    private val connectionManager: ConnectionManager,
    private val inAppReviewUseCase: InAppReviewUseCase
) : ViewModel() {

    /**
     * Each state has a fixed code that does not follow declaration order: CONNECTED is declared
     * second but has code 3.
     */
    enum class AnimationState(val code: Int) {
        PAUSED(1),
        CONNECTED(3),
        CONNECTING(2)
    }

    data class ConnectionUIStatus(
        val animationState: AnimationState,
        val connectionStatusText: Int,
        val timerEnabled: Boolean,
        val pauseBtnEnabled: Boolean,
        val connectionStatus: ConnectionStatus?
    ) {
        // pauseBtnEnabled is not part of equality
        override fun equals(other: Any?): Boolean {
            // The StateFlow from stateIn skips a value equal to the current one, so two statuses
            // that differ only in pauseBtnEnabled are not re-emitted.
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            other as ConnectionUIStatus
            if (animationState != other.animationState) return false
            if (connectionStatusText != other.connectionStatusText) return false
            if (timerEnabled != other.timerEnabled) return false
            if (connectionStatus != other.connectionStatus) return false
            return true
        }
    }

    /**
     * This flow has no replay and no buffer. An event emitted while nothing collects is dropped,
     * and with a collector present, emit suspends until the event is taken.
     */
    private val _pendingActions = MutableSharedFlow<Unit>()
    val pendingActionFlow: SharedFlow<Unit> = _pendingActions.asSharedFlow()

    init {
        // The review is asked for through pendingActionFlow (the Home tab's ObserveInAppReviewLambda).
        viewModelScope.launch {
            // Each review request becomes one Unit event, and this loop runs as long as
            // viewModelScope.
            inAppReviewUseCase.reviewRequests.collect { _pendingActions.emit(Unit) }
        }
    }

    /** The review flow has run: the counter stops asking until its next threshold. */
    fun onReviewFlowComplete() = inAppReviewUseCase.setShown()

    val currentServer: StateFlow<ServerEntity?> =
        currentServerManager.serverEntities

    /**
     * Lazily starts the mapping on the first collector and keeps it running until viewModelScope
     * ends. Until the first mapped value arrives, collectors see the idle initial status with
     * timerEnabled false.
     */
    val uiStatus: StateFlow<ConnectionUIStatus> =
        connectionManager.vpnStateFlow
            .map {
                // A null state reaches the else branch through the safe call. It gets the same
                // idle look as the initial value, except that timerEnabled is true.
                when (it?.status) {
                    ConnectionStatus.Status.CONNECTED -> ConnectionUIStatus(
                        animationState = AnimationState.CONNECTED,
                        connectionStatusText = 2,
                        timerEnabled = true,
                        pauseBtnEnabled = true,
                        connectionStatus = it
                    )

                    ConnectionStatus.Status.CONNECTING -> ConnectionUIStatus(
                        animationState = AnimationState.CONNECTING,
                        connectionStatusText = 3,
                        timerEnabled = false,
                        pauseBtnEnabled = false,
                        connectionStatus = it
                    )

                    ConnectionStatus.Status.PAUSED -> ConnectionUIStatus(
                        animationState = AnimationState.PAUSED,
                        connectionStatusText = 4,
                        timerEnabled = true,
                        pauseBtnEnabled = false,
                        connectionStatus = it
                    )

                    else -> ConnectionUIStatus(
                        animationState = AnimationState.PAUSED,
                        connectionStatusText = 1,
                        timerEnabled = true,
                        pauseBtnEnabled = false,
                        connectionStatus = it
                    )
                }
            }
            .stateIn(
                viewModelScope,
                started = SharingStarted.Lazily,
                initialValue = ConnectionUIStatus(
                    animationState = AnimationState.PAUSED,
                    connectionStatusText = 1,
                    timerEnabled = false,
                    pauseBtnEnabled = false,
                    connectionStatus = null
                )
            )

    fun pauseForMinutes(minutes: Int) {
        // For example, minutes = 5 gives 300_000 ms, and the Long literal makes the product a
        // Long.
        val durationMillis = minutes * 60_000L
        // The earlier job is cancelled even when the check below fails, which leaves only a
        // cancelled job on the manager.
        connectionManager.connectionJob?.cancel()
        val lastStatus = connectionManager.vpnStateFlow.value
        // Only an active connection can be paused
        if (lastStatus != null && lastStatus.isActive()) {
            // The pause runs in a new scope on Dispatchers.Default, so clearing the ViewModel does
            // not cancel it. The job is kept on the manager for the next cancel.
            connectionManager.connectionJob = CoroutineScope(Dispatchers.Default).launch {
                connectionManager.pauseConnection(
                    connectionStatus = lastStatus,
                    durationMillis = durationMillis
                )
            }
        }
    }

    fun toggleConnection() {
        viewModelScope.launch {
            if (connectionManager.isConnectedOrConnecting()) {
                connectionManager.disconnect()
            } else {
                // The server is read when the coroutine runs, and if no server is selected the
                // call does nothing.
                currentServer.value?.let {
                    connectionManager.connect(it)
                }
            }
        }
    }

    fun disconnect() {
        viewModelScope.launch {
            connectionManager.disconnect()
        }
    }
}
