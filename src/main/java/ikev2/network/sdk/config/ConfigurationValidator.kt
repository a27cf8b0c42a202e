package ikev2.network.sdk.config

import ikev2.network.sdk.entities.IKEv2ConnectionStatus

object ConfigurationValidator {
    /**
     * Checks whether [connectionIcons] have every [IKEv2ConnectionStatus] apart from
     * [IKEv2ConnectionStatus.VPN_PERMISSION_NOT_GRANTED] key mapped to an image resource which
     * represents the status
     */
    fun validateConnectionIcons(connectionIcons: List<Pair<IKEv2ConnectionStatus, Int>>) {
        val defaultConnectionStatus = IKEv2ConnectionStatus.VPN_PERMISSION_NOT_GRANTED
        // VPN_PERMISSION_NOT_GRANTED needs no icon.
        val allConnectionStatuses =
            IKEv2ConnectionStatus.values().toList().filter { it != defaultConnectionStatus }

        val definedConnectionStatuses = connectionIcons.map { it.first }

        // Extra or repeated statuses pass; only a missing status throws.
        if (!definedConnectionStatuses.containsAll(allConnectionStatuses)) {
            throw IllegalArgumentException("Connection icons must have every possible status (except for VPN_PERMISSION_NOT_GRANTED) as a key")
        }
    }
}
