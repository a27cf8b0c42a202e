/*
 * Drives an IKEv2 VPN service from app code. connect checks VPN permission first, then writes the
 * configuration into the "preferences" SharedPreferences file, then starts IKEv2VPNService in the
 * foreground. disconnect starts the same service with a "DisconnectManually" action. Connection
 * state lives in a BehaviorSubject in the companion object, shared by every instance and starting
 * as DISCONNECTED; it is read through getCurrentConnection and observed through
 * getConnectionObservable. initialize loads the native "androidbridge" library through ReLinker.
 */
package ikev2.network.sdk.network.vpn

import com.getkeepsafe.relinker.ReLinker

import android.content.Context
import android.content.Intent
import android.net.VpnService

import androidx.core.content.ContextCompat
import androidx.core.content.edit

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.BehaviorSubject

import ikev2.network.sdk.config.IKEv2ConnectionConfiguration
import ikev2.network.sdk.entities.IKEv2Connection
import ikev2.network.sdk.entities.IKEv2ConnectionStatus

import unnamed.ConfigWriter

import java.util.Locale

open class BaseIKEv2VPNManager(
    val context: Context
) {
    companion object {
        /**
         * Kept in the companion so every manager instance, and anyone calling
         * getConnectionSubject, shares one state stream; createDefault means a new subscriber sees
         * DISCONNECTED before any status has been pushed.
         */
        private val connectionSubject: BehaviorSubject<IKEv2Connection> = BehaviorSubject.createDefault(
            IKEv2Connection.createWithConnectionStatus(IKEv2ConnectionStatus.DISCONNECTED)
        )

        fun getConnectionSubject() = connectionSubject

        @JvmStatic
        fun initialize(context: Context) {
            // Must run before any code from the native library is called.
            ReLinker.loadLibrary(context, "androidbridge", null, null)
        }
    }

    /**
     * Each group of values is written in its own edit block on the same "preferences" file, so
     * each group is saved separately rather than as one change.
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
                // Each icon pair is stored with its first element's string form as the key, so a
                // pair (3, icon) lands under key "3", and two pairs with equal first elements
                // overwrite each other.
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
        // Builds a text block with a "global" section and a "connection" section through
        // ConfigWriter; the global values MTU 1280 and NAT keepalive 10 are fixed for every
        // connection, and only the language follows the device locale.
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
                // The connection section uses type ikev2-eap with the username, password and
                // server identity taken from the configuration.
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
                // The whole text block is stored as a single string under the key
                // "connectionConfiguration".
                putString("connectionConfiguration", cfgStr)
            }

    }

    fun getConnectionObservable(shouldObserveOnUIThread: Boolean = true): Observable<IKEv2Connection> {
        // distinctUntilChanged drops consecutive equal IKEv2Connection values, so observers see
        // only changes, judged by IKEv2Connection's equality.
        val subject = connectionSubject.distinctUntilChanged()

        return if (shouldObserveOnUIThread) {
            // By default values arrive on the Android main thread; passing false keeps them on
            // whichever thread emits.
            subject.observeOn(AndroidSchedulers.mainThread())
        } else subject
    }

    fun getCurrentConnection(): IKEv2Connection? {
        // The subject holds no value once it completed or failed
        return connectionSubject.value
    }

    fun connect(connectionConfiguration: IKEv2ConnectionConfiguration) {
        // VpnService.prepare returns an Intent while user consent is still needed; in that case
        // only VPN_PERMISSION_NOT_GRANTED is emitted, and nothing is written or started.
        if (VpnService.prepare(context) != null) {
            connectionSubject.onNext(
                IKEv2Connection.createWithConnectionStatus(IKEv2ConnectionStatus.VPN_PERMISSION_NOT_GRANTED)
            )
            return
        }
        // The configuration is written to preferences before the service start is requested.
        applyConfiguration(connectionConfiguration);

        val startServiceIntent = Intent(context, IKEv2VPNService::class.java)

        ContextCompat.startForegroundService(context, startServiceIntent)
    }

    fun disconnect() {
        val isDisconnected =
            getCurrentConnection()?.connectionStatus == IKEv2ConnectionStatus.DISCONNECTED

        if (isDisconnected) return

        val startServiceIntent = Intent(context, IKEv2VPNService::class.java)
        // The same service handles both connect and disconnect; this action string is what sets a
        // disconnect request apart from the connect intent.
        startServiceIntent.action = "DisconnectManually"

        ContextCompat.startForegroundService(context, startServiceIntent)
    }
}
