package vpn.api

/**
 * The VPN service credentials (IKEv2 user name and password) the servers API gives for this
 * account.
 */
data class ConnectionInfo(
    val id: Int,
    val createdAt: String,
    val updatedAt: String,
    val username: String,
    val password: String
)
