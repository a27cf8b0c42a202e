package ikev2.network.sdk.utils

import java.net.InetAddress
import java.net.UnknownHostException

class Utils {
    companion object {
        /**
         * Turns a numeric IPv4 or IPv6 address into an InetAddress; a literal address needs no
         * lookup, and anything else fails with UnknownHostException.
         */
        @JvmStatic
        @Throws(UnknownHostException::class)
        fun resolveAddress(address: String): InetAddress {
            val isLiteral = address.isNotEmpty() &&
                (address.all { it.isDigit() || it == '.' } || (address.contains(':') && address.all { it.isLetterOrDigit() || it == ':' || it == '.' || it == '%' }))
            if (!isLiteral) throw UnknownHostException("Not a numeric address: $address")
            return InetAddress.getByName(address)
        }
    }
}
