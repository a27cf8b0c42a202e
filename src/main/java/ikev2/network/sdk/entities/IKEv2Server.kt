package ikev2.network.sdk.entities

/**
 * Class that contains server IP and name to be shown during active connection.
 * @property serverName name of server.
 * @property serverIP Ip of server.
 */
data class IKEv2Server(
        val serverName: String,
        val serverIP: String
)
