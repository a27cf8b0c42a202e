package connection

/**
 * The VPN protocol of a connection. [protocolName] is the value stored in preferences and sent to
 * the backend. Only IKEv2 is implemented by the connection layer.
 */
enum class ConnectionListener(val protocolName: String) {
    OPEN_VPN_UDP("open_vpn_udp"),
    OPEN_VPN_TCP("open_vpn_tcp"),
    IKEv2("ikev2")
}
