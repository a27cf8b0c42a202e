package ikev2.network.sdk.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build

/**
 * Creates the channel "8787" that the VPN service posts its foreground notification on.
 */
object NotificationChannelManager {
    const val CHANNEL_ID = "8787"

    /**
     * Does nothing before Android O (no channels there) or when the channel already exists, so the
     * user's own settings for it are kept.
     */
    fun createNotificationChannelIfNeeded(context: Context, name: String, description: String) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (manager.getNotificationChannel(CHANNEL_ID) != null) return
        val channel = NotificationChannel(CHANNEL_ID, name, NotificationManager.IMPORTANCE_LOW)
        channel.description = description
        manager.createNotificationChannel(channel)
    }
}
