package ikev2.network.sdk.entities

/**
 * Status of the VPN connection. The name (toString) of each status is also the preferences key of
 * the notification icon shown for it.
 */
enum class IKEv2ConnectionStatus {
    CONNECTED,
    CONNECTING,
    NO_NETWORK,
    UNAUTHORIZED,
    DISCONNECTED,
    VPN_PERMISSION_NOT_GRANTED
}
