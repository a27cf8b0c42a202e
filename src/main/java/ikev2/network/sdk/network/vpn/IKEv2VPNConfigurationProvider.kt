/*
 * Exposes the DNS servers stored in connection preferences, reread on every access.
 */
package ikev2.network.sdk.network.vpn

import android.content.Context
import ikev2.network.sdk.utils.preferences.ConnectionPreferences

class IKEv2VPNConfigurationProvider(
    private val context: Context
) {
    val DNSServers: Set<String>
        get() = ConnectionPreferences.getDNSServers(context)
}
