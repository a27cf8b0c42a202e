package ikev2.network.sdk.config

import ikev2.network.sdk.entities.IKEv2ConnectionStatus
import ikev2.network.sdk.entities.IKEv2Server

/** Class nesesary for initialization of connection. It contains all the necessary configuration data */
data class IKEv2ConnectionConfiguration
/**
 * Overloads are generated only for trailing defaulted parameters, and connectionIcons has no
 * default, so Java callers still pass every argument.
 */
@JvmOverloads
@Throws(IllegalArgumentException::class)
constructor(
        /** Server name */
        internal val name: String,
        /** Source identifier of the connection */
        internal val source: String,
        /** Username for VPN connection */
        internal val username: String,
        /** Password for VPN connection */
        internal val password: String,
        /** IP for VPN connection */
        internal val serverIP: String,
        /** Scheme host, "content" by default */
        internal val schemeHost: String = "content",
        /** Server's identity, serverIP by default */
        internal val serverIdentity: String = serverIP,
        /** Optional notification title */
        internal val notificationTitle: String? = null,
        /** List of pairs specifying drawables to be shown in different connection statuses. */
        internal val connectionIcons: List<Pair<IKEv2ConnectionStatus, Int>>
) {
    // Construction throws IllegalArgumentException unless each status except
    // VPN_PERMISSION_NOT_GRANTED has an icon. Duplicate or extra keys pass. Any new enum value
    // makes existing configurations fail until an icon is added.
    init {
        val possibleStatuses = IKEv2ConnectionStatus.values().toList().filter { it != IKEv2ConnectionStatus.VPN_PERMISSION_NOT_GRANTED }
        require(connectionIcons.map { it.first }.containsAll(possibleStatuses)) {
            "Connection icons must have every possible status (except for VPN_PERMISSION_NOT_GRANTED) as a key"
        }
    }

    // Built anew on each read from name and serverIP; serverIdentity is not used here.
    val server: IKEv2Server
        get() = IKEv2Server(name, serverIP)
}
