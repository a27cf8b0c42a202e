/*
 * Stores details of the last VPN connection in the shared preferences file: server name and IP,
 * virtual IP, connection source, DNS servers, kill-switch flag and notification title. Each getter
 * returns null, an empty set or false when its key is unset. clearLastConnection wipes only part
 * of this state.
 */
package ikev2.network.sdk.utils.preferences

import android.content.Context

import androidx.core.content.edit

import ikev2.network.sdk.entities.IKEv2Server
import ikev2.network.sdk.utils.getSharedPreferences

object ConnectionPreferences {

    private const val KEY_SERVER_NAME = "serverName"
    private const val KEY_SERVER_IP = "serverIP"
    private const val KEY_VIRTUAL_IP = "virtualIP"
    private const val KEY_CONNECTION_SOURCE = "connectionSource"
    private const val KEY_DNS_SERVERS = "dnsServers"
    private const val KEY_KILL_SWITCH_ENABLED = "killSwitchEnabled"
    private const val KEY_NOTIFICATION_TITLE = "notificationTitle"

    /**
     * Removes only the server pair and the connection source; virtual IP, DNS servers, kill switch
     * and notification title remain.
     */
    fun clearLastConnection(context: Context) {
        with(context.getSharedPreferences()) {
            edit {
                remove(KEY_SERVER_IP)
                remove(KEY_SERVER_NAME)
                remove(KEY_CONNECTION_SOURCE)
            }
        }
    }

    fun getConnectionNotificationTitle(context: Context) =
        context.getSharedPreferences().getString(KEY_NOTIFICATION_TITLE, null)

    /**
     * The empty-set default keeps the !! from firing when nothing has been stored.
     */
    fun getDNSServers(context: Context) = context.getSharedPreferences()
        .getStringSet(KEY_DNS_SERVERS, emptySet())!!

    /**
     * Builds a server only when both IP and name are stored; if either is missing, for example
     * after clearLastConnection, the result is null.
     */
    fun getLastConnectedServer(context: Context) = with(context.getSharedPreferences()) {
        getString(KEY_SERVER_IP, null)?.let { ip ->
            getString(KEY_SERVER_NAME, null)?.let { name ->
                IKEv2Server(name, ip)
            }
        }
    }

    fun getLastConnectionSource(context: Context) =
        context.getSharedPreferences().getString(KEY_CONNECTION_SOURCE, null)

    fun getLastVirtualIP(context: Context) =
        context.getSharedPreferences().getString(KEY_VIRTUAL_IP, null)

    fun isKillSwitchEnabled(context: Context) =
        context.getSharedPreferences().getBoolean(KEY_KILL_SWITCH_ENABLED, false)

    /**
     * Passing null clears the stored title, so the getter returns null again.
     */
    fun setConnectionNotificationTitle(context: Context, title: String?) {
        with(context.getSharedPreferences()) {
            edit {
                putString(KEY_NOTIFICATION_TITLE, title)
            }
        }
    }

    /**
     * Replaces the whole stored set rather than merging with the old one.
     */
    fun setDNSServers(context: Context, dnsServers: Set<String>) {
        with(context.getSharedPreferences()) {
            edit {
                putStringSet(KEY_DNS_SERVERS, dnsServers)
            }
        }
    }

    fun setKillSwitchEnabled(context: Context, enabled: Boolean) {
        with(context.getSharedPreferences()) {
            edit {
                putBoolean(KEY_KILL_SWITCH_ENABLED, enabled)
            }
        }
    }

    /**
     * IP and name go in one edit, so getLastConnectedServer sees both values from this call
     * together.
     */
    fun setLastConnectedServer(context: Context, server: IKEv2Server) {
        with(context.getSharedPreferences()) {
            edit {
                putString(KEY_SERVER_IP, server.serverIP)
                putString(KEY_SERVER_NAME, server.serverName)
            }
        }
    }

    /**
     * Overwrites the previous source; clearLastConnection removes it.
     */
    fun setLastConnectionSource(context: Context, connectionSource: String) {
        with(context.getSharedPreferences()) {
            edit {
                putString(KEY_CONNECTION_SOURCE, connectionSource)
            }
        }
    }

    /**
     * clearLastConnection does not remove this value, so it persists across cleared connections.
     */
    fun setLastVirtualIP(context: Context, virtualIP: String) {
        with(context.getSharedPreferences()) {
            edit {
                putString(KEY_VIRTUAL_IP, virtualIP)
            }
        }
    }
}
