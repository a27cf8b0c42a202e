/*
 * Receives push messages and either triggers a user status re-check, posts a system notification,
 * or both, depending on the payload's type key. The data payload's action and action_destination
 * keys choose where tapping the notification leads: a URL opened with ACTION_VIEW, or the activity
 * class supplied by ActivityFactory. New tokens are passed to NotificationRegistrar on an IO
 * coroutine scope that lives as long as the service and is cancelled in onDestroy. Dependencies
 * come from Koin through the inject delegates, which resolve against the globally started Koin
 * returned by getKoin.
 */
package com.ellato.firebase.fcm

import android.app.Activity
import android.app.PendingIntent
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.net.Uri
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.ellato.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import app.notification.ActivityFactory
import notification.NotificationTarget
import app.notify.NotificationRegistrar
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.context.GlobalContext
import push.NotificationType
import app.traffic.AuthSessionHandler

/**
 * Process FCM messages.
 */
class MessagingService : FirebaseMessagingService(), KoinComponent {

    /**
     * Both keys are read from the data payload; a URL target needs action equal to "url" and a
     * non-null action_destination.
     */
    private val actionKey: String = "action"
    private val actionDestinationKey: String = "action_destination"

    private val urlKey: String = "url"

    private val typeKey: String = "type"

    // Receives refreshed FCM tokens.
    private val tokenRepository: NotificationRegistrar by inject()

    // Provides the activity opened from notifications.
    private val notificationHelper: ActivityFactory by inject()

    // Re-checks user status on status pushes.
    private val preferences: AuthSessionHandler by inject()

    /**
     * SupervisorJob keeps one failed registration from cancelling the scope, so later token
     * launches still run.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    override fun onDestroy() {
        super.onDestroy()
        // Cancels any token registration still running once the service is torn down.
        scope.cancel()
    }

    // Handle notifications.
    override fun onMessageReceived(remoteMsg: RemoteMessage) {
        val action = remoteMsg.data[actionKey]
        val actionDestination = remoteMsg.data[actionDestinationKey]

        val target: NotificationTarget? = when {
            action == urlKey && actionDestination != null -> {
                NotificationTarget.Url(actionDestination)
            }
            else -> {
                null
            }
        }

        // Missing or unknown type strings map to null and take the plain notification path below.
        val type = when (remoteMsg.data[typeKey]) {
            "to_hold" -> NotificationType.TO_HOLD
            "status_changed" -> NotificationType.STATUS_CHANGED
            else -> null
        }

        when (type) {
            // A status change only re-checks the user and posts no notification.
            NotificationType.STATUS_CHANGED -> {
                preferences.checkUserStatus()
            }

            else -> {
                // TO_HOLD both re-checks the user and goes on to show a notification.
                if (type == NotificationType.TO_HOLD) {
                    preferences.checkUserStatus()
                }
                val title = remoteMsg.notification?.title
                val text = remoteMsg.notification?.body
                // Nothing is posted unless the push carries both a notification title and body,
                // even for TO_HOLD.
                if (title != null && text != null) {
                    val context = applicationContext
                    val destination = target ?: NotificationTarget.Default
                    val notificationManager = NotificationManagerCompat.from(context)
                    // For TO_HOLD the server body is replaced by a local string; other types show
                    // the body as sent.
                    val msg = when (type) {
                        NotificationType.TO_HOLD -> context.getString(R.string.notify_msg_to_hold)
                        else -> text
                    }
                    val builder = NotificationCompat.Builder(context, "ellaToChannel")
                        .setSmallIcon(R.drawable.ic_notification_logo)
                        .setTicker(title)
                        .setWhen(0L)
                        .setAutoCancel(true)
                        .setContentTitle(title)
                    val intent = when (destination) {
                        is NotificationTarget.Url -> Intent(Intent.ACTION_VIEW, Uri.parse(destination.url))
                        NotificationTarget.Default -> Intent(context, notificationHelper.activityClass)
                            .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        is NotificationTarget.Screen -> Intent(context, null)
                            .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    }
                    val pendingIntent = PendingIntent.getActivity(
                        context,
                        0,
                        intent,
                        PendingIntent.FLAG_IMMUTABLE or if ((destination as Any) is Activity) PendingIntent.FLAG_CANCEL_CURRENT else 0
                    )
                    builder.setContentIntent(pendingIntent)
                    val styledBuilder = builder
                        .setStyle(NotificationCompat.InboxStyle().addLine(msg))
                        .setLargeIcon(BitmapFactory.decodeResource(context.resources, R.mipmap.ic_launcher))
                        .setAutoCancel(true)
                        .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                        .setContentText(msg)
                    // A single fixed id means each new notification replaces the one already on
                    // screen.
                    notificationManager.notify(R.id.notification_id, styledBuilder.build())
                }
            }
        }
    }

    // Update token on changing.
    override fun onNewToken(token: String) {
        // Registration runs on the IO scope so the callback returns without waiting for it.
        scope.launch {
            tokenRepository.Register(token)
        }
    }

    override fun getKoin(): Koin {
        // Fails with a clear message if the inject delegates are used before Koin has been
        // started.
        return GlobalContext.getKoinApplicationOrNull()?.koin
            ?: throw IllegalStateException("KoinApplication has not been started")
    }
}
