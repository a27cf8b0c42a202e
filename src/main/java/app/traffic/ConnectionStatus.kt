/*
 * Holds one snapshot of the tunnel state and sorts its status into connected, transitional or
 * inactive groups. Equality and hashing ignore eventTime and pauseDelay, so two snapshots that
 * differ only in timing compare equal.
 */
package app.traffic

import connection.ConnectionListener

data class ConnectionStatus(
    @JvmField val status: Status,
    @JvmField val serverIp: String?,
    @JvmField val protocol: ConnectionListener?,
    val eventTime: Long,
    val pauseDelay: Long
) {
    /**
     * Each of the seven Status values falls in exactly one group: CONNECTED alone, CONNECTING and
     * NO_NETWORK transitional, the remaining four inactive.
     */
    val transitionalStatuses = listOf(Status.CONNECTING, Status.NO_NETWORK)
    val inactiveStatuses = listOf(Status.DISCONNECTED, Status.UNAUTHORIZED, Status.VPN_PERMISSION_NOT_GRANTED, Status.PAUSED)

    /**
     * True for CONNECTED, CONNECTING and NO_NETWORK; PAUSED gives false, which makes
     * AutoConnectManager try to reconnect.
     */
    fun isActive() = isConnected() || isTransitional()
    fun isConnected() = status == Status.CONNECTED
    fun isTransitional() = status in transitionalStatuses
    fun isInactive() = status in inactiveStatuses

    // eventTime and pauseDelay are not part of equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ConnectionStatus

        if (status != other.status) return false
        if (serverIp != other.serverIp) return false
        if (protocol != other.protocol) return false
        // Every instance builds these lists the same way, so these two checks never change the
        // result.
        if (transitionalStatuses != other.transitionalStatuses) return false
        if (inactiveStatuses != other.inactiveStatuses) return false

        return true
    }

    // eventTime and pauseDelay are not part of the hash
    override fun hashCode(): Int {
        var result = status.hashCode()
        result = 31 * result + (serverIp?.hashCode() ?: 0)
        result = 31 * result + (protocol?.hashCode() ?: 0)
        result = 31 * result + transitionalStatuses.hashCode()
        result = 31 * result + inactiveStatuses.hashCode()
        return result
    }

    /**
     * A new value lands in neither list unless added there, so isActive and isInactive would both
     * be false for it.
     */
    enum class Status { CONNECTED, CONNECTING, NO_NETWORK, UNAUTHORIZED, DISCONNECTED, PAUSED, VPN_PERMISSION_NOT_GRANTED }
}
