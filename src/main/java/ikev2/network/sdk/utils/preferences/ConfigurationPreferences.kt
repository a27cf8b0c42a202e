/*
 * Reads and writes SDK configuration in the shared preferences file: a required connection
 * configuration string, a scheme host with a default, and one icon int per connection status.
 */
package ikev2.network.sdk.utils.preferences

import android.content.Context

import androidx.core.content.edit

import ikev2.network.sdk.entities.IKEv2ConnectionStatus
import ikev2.network.sdk.utils.getSharedPreferences

object ConfigurationPreferences {

    private const val KEY_SCHEME_HOST = "schemeHost"
    private const val KEY_CONNECTION_CONFIGURATION = "connectionConfiguration"

    /**
     * Throws when nothing is stored, so setConnectionConfiguration must have run first.
     */
    fun getConnectionConfiguration(context: Context) =
        context.getSharedPreferences().getString(KEY_CONNECTION_CONFIGURATION, null)
            ?: throw IllegalStateException("Unable to query connection configuration from preferences")

    /**
     * The key is the status's toString, matching setConnectionIcons; a status with no stored icon
     * returns 0.
     */
    fun getConnectionIcon(context: Context, status: IKEv2ConnectionStatus) =
        context.getSharedPreferences().getInt(status.toString(), 0)

    /**
     * Falls back to "content" when unset, so the !! cannot fire on a missing key.
     */
    fun getSchemeHost(context: Context) =
        context.getSharedPreferences().getString(KEY_SCHEME_HOST, "content")!!

    fun setConnectionConfiguration(context: Context, connectionConfiguration: String) {
        with(context.getSharedPreferences()) {
            edit {
                putString(KEY_CONNECTION_CONFIGURATION, connectionConfiguration)
            }
        }
    }

    /**
     * Writes all pairs in one edit; if a status appears twice, the later pair's icon wins.
     */
    fun setConnectionIcons(context: Context, connectionIcons: List<Pair<IKEv2ConnectionStatus, Int>>) {
        with(context.getSharedPreferences()) {
            edit {
                for ((status, icon) in connectionIcons) putInt(status.toString(), icon)
            }
        }
    }

    @Suppress("unused")
    fun setSchemeHost(context: Context, schemeHost: String) {
        with(context.getSharedPreferences()) {
            edit {
                putString(KEY_SCHEME_HOST, schemeHost)
            }
        }
    }
}
