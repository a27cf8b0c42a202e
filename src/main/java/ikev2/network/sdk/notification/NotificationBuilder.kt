/*
 * buildNotification assembles one ongoing, low-priority notification for a connection. It takes
 * the small icon for the status from ConfigurationPreferences, and it takes the title, text, tap
 * intent and disconnect action from NotificationPropertyProvider, which reads preferences on each
 * call. The disconnect button starts IKEv2VPNService with the action DisconnectFromNotification.
 */
package ikev2.network.sdk.notification

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.app.NotificationCompat
import ikev2.network.sdk.R
import ikev2.network.sdk.entities.IKEv2Connection
import ikev2.network.sdk.entities.IKEv2ConnectionStatus
import ikev2.network.sdk.network.vpn.IKEv2VPNService
import ikev2.network.sdk.utils.preferences.ConfigurationPreferences
import ikev2.network.sdk.utils.preferences.ConnectionPreferences

/**
 * Builds notifications about the state of VPN (or any other connection for that matter) and presents
 * connection controls (like disconnect button)
 *
 * When necessary, the resources are taken from [ConfigurationPreferences].
 */
class NotificationBuilder(private val context: Context) {
    /**
     * Notification property provider to externalize some of the values from the preferences
     */
    object NotificationPropertyProvider {
        /**
         * The title is the preference title, or else the app label, or the template string when
         * the app has no label resource. This is joined by " - " to the server name, or to the
         * status message when no server is known. Example: no preference, label App, no server and
         * CONNECTING give "App - " plus the connecting string.
         */
        fun getContentTitle(context: Context, serverName: String?, connectionStatus: IKEv2ConnectionStatus): String {
            val preferenceValue = ConnectionPreferences.getConnectionNotificationTitle(context)
            val defaultNotificationTitle: String = if (context.applicationInfo.labelRes == 0) {
                context.getString(R.string.notification_title_template)
            } else {
                context.applicationInfo.labelRes.let(context::getString)
            }

            return "${preferenceValue ?: defaultNotificationTitle} - ${serverName ?: getMessageByState(context, connectionStatus)}"
        }

        /**
         * Only these five statuses have messages, and any other status, such as
         * VPN_PERMISSION_NOT_GRANTED, throws. buildNotification calls this for every status
         * through setContentText, so it must only be used with these five.
         */
        fun getMessageByState(context: Context, connectionStatus: IKEv2ConnectionStatus): String = when (connectionStatus) {
            IKEv2ConnectionStatus.NO_NETWORK -> context.getString(R.string.status_no_network)
            IKEv2ConnectionStatus.DISCONNECTED -> context.getString(R.string.status_disconnected)
            IKEv2ConnectionStatus.UNAUTHORIZED -> context.getString(R.string.status_unauthorized)
            IKEv2ConnectionStatus.CONNECTING -> context.getString(R.string.status_connecting)
            IKEv2ConnectionStatus.CONNECTED -> context.getString(R.string.status_connected)
            else -> throw IllegalArgumentException("Invalid VPN Connection status")
        }

        /**
         * Provides an intent that views the app's `ikev2-network-sdk://` URI with the configured
         * scheme host
         */
        fun getContentIntent(context: Context): PendingIntent = PendingIntent.getActivity(
            context,
            0,
            Intent(Intent.ACTION_VIEW, Uri.parse("ikev2-network-sdk://" + ConfigurationPreferences.getSchemeHost(context))),
            PendingIntent.FLAG_IMMUTABLE
        )

        /**
         * The service must recognise this action string to act on the button; request code 0 and
         * FLAG_IMMUTABLE keep the intent's extras fixed.
         */
        fun getDisconnectionIntent(context: Context): PendingIntent = Intent(
            context,
            IKEv2VPNService::class.java
        )
            .apply {
                action = "DisconnectFromNotification"
            }
            .run {
                PendingIntent.getService(
                    context,
                    0,
                    this,
                    PendingIntent.FLAG_IMMUTABLE
                )
            }
    }

    /**
     * Posts to channel id "8787", which must already exist for the notification to show on Android
     * 8 and later.
     */
    fun buildNotification(connection: IKEv2Connection): Notification = NotificationCompat.Builder(
        context,
        "8787"
    )
        .run {
            setContentTitle(NotificationPropertyProvider.getContentTitle(context, connection.server?.serverName, connection.connectionStatus))
            setSmallIcon(ConfigurationPreferences.getConnectionIcon(context, connection.connectionStatus))
            setContentText(NotificationPropertyProvider.getMessageByState(context, connection.connectionStatus))
            setContentIntent(NotificationPropertyProvider.getContentIntent(context))
            setCategory(NotificationCompat.CATEGORY_SERVICE)
            setPriority(NotificationCompat.PRIORITY_LOW)
            // Rebuilding the notification for each status change does not re-alert, and ongoing
            // keeps it from being swiped away.
            setOnlyAlertOnce(true)
            setLocalOnly(true)
            setOngoing(true)
            setTicker(null)
            addAction(
                android.R.drawable.ic_menu_close_clear_cancel,
                context.getString(R.string.notification_disconnect_label),
                NotificationPropertyProvider.getDisconnectionIntent(context)
            )
        }
        .build()
}
