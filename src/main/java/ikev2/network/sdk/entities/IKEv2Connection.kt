package ikev2.network.sdk.entities

/**
 * Entity detailing connection state.
 * @property source identifies the connection.
 * @property server is currently connected or connecting server
 * @property virtualIPAddress is IP assigned from server
 * @property connectionStatus is the current status of connection
 * @property wasDisconnectedFromNotification tells whether the connection was disconnected from the notification.
 * Don't modify it unless you exactly know what do you do
 */
data class IKEv2Connection(
        var source: String?,
        val server: IKEv2Server?,
        val virtualIPAddress: String?,
        val connectionStatus: IKEv2ConnectionStatus,
        val wasDisconnectedFromNotification: Boolean
) {
    /**
     * True for CONNECTED, CONNECTING and NO_NETWORK.
     */
    val isActive: Boolean
         get() = isConnected || isConnecting

    val isConnected: Boolean
        get() = connectionStatus == IKEv2ConnectionStatus.CONNECTED

    /**
     * NO_NETWORK counts as connecting, so a lost network keeps the connection active.
     */
    private val connectingStatuses = listOf(IKEv2ConnectionStatus.CONNECTING, IKEv2ConnectionStatus.NO_NETWORK)

    val isConnecting: Boolean
        get() = connectingStatuses.contains(connectionStatus)

    /**
     * UNAUTHORIZED counts as disconnected. Statuses in none of these lists make every flag false.
     */
    private val disconnectedStatuses = listOf(IKEv2ConnectionStatus.DISCONNECTED, IKEv2ConnectionStatus.UNAUTHORIZED)

    val isDisconnected: Boolean
        get() = disconnectedStatuses.contains(connectionStatus)

    companion object {
        // Source, server and virtual IP are null and the notification flag is false.
        fun createWithConnectionStatus(connectionStatus: IKEv2ConnectionStatus) = IKEv2Connection(null, null, null, connectionStatus, false)
    }
}
