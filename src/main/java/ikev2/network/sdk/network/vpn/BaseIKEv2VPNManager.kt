package ikev2.network.sdk.network.vpn

import a0.f

import a8.d_2
import a8.g_2

import android.content.Context
import android.content.Intent
import android.net.VpnService

import androidx.core.content.ContextCompat
import androidx.core.content.edit

import i8.a_2

import ikev2.network.sdk.config.IKEv2ConnectionConfiguration
import ikev2.network.sdk.entities.IKEv2Connection
import ikev2.network.sdk.entities.IKEv2ConnectionStatus

import q7.e_2

import unnamed.ConfigWriter

import java.util.Locale
import java.util.Objects

/**
 * Connection state lives in the companion, so every instance of this manager reads and publishes
 * the same state.
 */
open class BaseIKEv2VPNManager(
    val context: Context
) {
    companion object {
        /**
         * Starts as DISCONNECTED, so observers and getCurrentConnection see a status before any
         * connect call.
         */
        private val connectionSubject: a_2<IKEv2Connection> = a_2(
            IKEv2Connection.createWithConnectionStatus(IKEv2ConnectionStatus.DISCONNECTED)
        )

        internal fun getConnectionSubject() = connectionSubject

        @JvmStatic
        fun initialize(context: Context) {
            f().c(context, "androidbridge", null, null);
        }
    }

    /**
     * Each value is saved in its own edit block, so earlier values stay saved even if a later step
     * throws.
     */
    open fun applyConfiguration(connectionConfiguration: IKEv2ConnectionConfiguration) {
        val schemeHost = connectionConfiguration.schemeHost
        context
            .getSharedPreferences("preferences", Context.MODE_PRIVATE)
            .edit {
                putString("schemeHost", schemeHost)
            }
        val source = connectionConfiguration.source
        context
            .getSharedPreferences("preferences", Context.MODE_PRIVATE)
            .edit {
                putString("connectionSource", source)
            }
        val server = connectionConfiguration.server
        context
            .getSharedPreferences("preferences", Context.MODE_PRIVATE)
            .edit {
                putString("serverIP", server.serverIP)
                putString("serverName", server.serverName)
            }
        val connectionIcons = connectionConfiguration.connectionIcons
        context
            .getSharedPreferences("preferences", Context.MODE_PRIVATE)
            .edit {
                // Each icon's key is the string form of its first element. Entries that give the
                // same key overwrite each other, and the last one wins.
                connectionIcons.forEach {
                    putInt(it.first.toString(), it.second)
                }
            }
        val notificationTitle = connectionConfiguration.notificationTitle
        context
            .getSharedPreferences("preferences", Context.MODE_PRIVATE)
            .edit {
                putString("notificationTitle", notificationTitle)
            }
        // The whole config text is rebuilt on each call and replaces the previous
        // "connectionConfiguration" string.
        val cfgStr = buildString {
            ConfigWriter(this).run {
                appendLine("global {")
                writeString("language", Locale.getDefault().language)
                writeInt("mtu", 1280)
                writeInt("nat_keepalive", 10)
                writeBoolean("rsa_pss", false)
                writeBoolean("crl", true)
                writeBoolean("ocsp", true)
                appendLine("}")

                appendLine("connection {")
                writeString("type", "ikev2-eap")
                writeString("server", connectionConfiguration.serverIP)
                writeString("port", null)
                writeString("username", connectionConfiguration.username)
                writeString("password", connectionConfiguration.password)
                writeString("local_id", null)
                writeString("remote_id", connectionConfiguration.serverIdentity)
                writeBoolean("certreq", true)
                writeBoolean("strict_revocation", false)
                writeString("ike_proposal", null)
                writeString("esp_proposal", null)
                appendLine("}")
            }
        }
        context
            .getSharedPreferences("preferences", Context.MODE_PRIVATE)
            .edit {
                putString("connectionConfiguration", cfgStr)
            }

    }

    fun getConnectionObservable(shouldObserveOnUIThread: Boolean = true): q7.b_2<IKEv2Connection> {
        val scheduler: e_2 = h8.a_2.b
        val bufferSize = q7.a_2.a
        Objects.requireNonNull(scheduler, "scheduler is null")
        w7.b_2.a(bufferSize, "bufferSize")
        val subject = g_2(connectionSubject, scheduler, false, bufferSize)

        return if (shouldObserveOnUIThread) {
            d_2<IKEv2Connection, Any>(subject, w7.a_2.a, w7.b_2.a)
        } else subject
    }

    fun getCurrentConnection(): IKEv2Connection? {
        // The subject holds a terminal marker instead of a value once it completed or failed
        return when (val value = connectionSubject.a.get()) {
            e8.d_2.COMPLETE, is
            e8.d_2.b_2 -> null

            else -> value as IKEv2Connection?
        }
    }

    fun connect(connectionConfiguration: IKEv2ConnectionConfiguration) {
        // A non-null result means the user has not yet granted VPN consent. The failure is
        // published and nothing is written or started.
        if (VpnService.prepare(context) != null) {
            connectionSubject.d(
                IKEv2Connection.createWithConnectionStatus(IKEv2ConnectionStatus.VPN_PERMISSION_NOT_GRANTED)
            )
            return
        }
        // Settings are written to preferences before the service is started, so they are in place
        // when the start intent is sent.
        applyConfiguration(connectionConfiguration);

        val startServiceIntent = Intent(context, IKEv2VPNService::class.java)

        ContextCompat.startForegroundService(context, startServiceIntent)
    }

    fun disconnect() {
        val isDisconnected =
            getCurrentConnection()?.connectionStatus == IKEv2ConnectionStatus.DISCONNECTED

        // Only a DISCONNECTED status returns early. A null current connection still sends the
        // disconnect intent.
        if (isDisconnected) return

        val startServiceIntent = Intent(context, IKEv2VPNService::class.java)
        // The same service handles disconnects. This action string marks the intent as a
        // disconnect rather than a start.
        startServiceIntent.action = "DisconnectManually"

        ContextCompat.startForegroundService(context, startServiceIntent)
    }
}
