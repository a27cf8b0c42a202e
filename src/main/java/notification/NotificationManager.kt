/*
 * Posts a notification built from a NotificationPayload: its kind picks the tap intent, title and
 * message fill the text, and notificationId keys both the notification and its PendingIntent.
 */
package notification

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.ellato.R

/**
 * Posts app notifications on the general channel ("ellaToChannel", created at app start).
 */
class NotificationManager {

    fun show(context: Context, payload: NotificationPayload) {
        // Default opens the launch activity; CLEAR_TOP with SINGLE_TOP brings back a running
        // instance rather than stacking another.
        val intent = when (payload.kind) {
            NotificationPayload.Kind.Default ->
                context.packageManager.getLaunchIntentForPackage(context.packageName)
                    ?.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        }
        val builder = NotificationCompat.Builder(context, "ellaToChannel")
            .setSmallIcon(R.drawable.ic_notification_logo)
            .setAutoCancel(true)
            .setContentTitle(payload.title)
            .setContentText(payload.message)
            .setStyle(NotificationCompat.BigTextStyle().bigText(payload.message))
        // A package with no launch intent gets a notification without a tap action.
        if (intent != null) {
            builder.setContentIntent(
                PendingIntent.getActivity(context, payload.notificationId, intent, PendingIntent.FLAG_IMMUTABLE)
            )
        }
        NotificationManagerCompat.from(context).notify(payload.notificationId, builder.build())
    }
}
