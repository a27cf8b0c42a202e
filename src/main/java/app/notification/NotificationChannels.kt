/*
 * Creates a notification channel whose name, description and importance depend on the channel ID.
 * The connection-status ID gets the connection strings and high importance; any other ID gets the
 * general strings and default importance.
 */
package app.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.annotation.RequiresApi
import com.ellato.R

internal object NotificationChannels {
    /**
     * NotificationChannel exists only from API 26, so callers have to check the version first.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    fun createChannel(context: Context, channelId: String) {
        val channelName: String = if (channelId == "ellaToConnectionStatusChannel")
            context.getString(R.string.notification_channel_connection_name)
        else
            context.getString(R.string.notification_channel_name)

        val channelDescription: String =
            if (channelId == "ellaToConnectionStatusChannel")
                context.getString(R.string.notification_channel_connection_description)
            else
                context.getString(R.string.notification_channel_description)

        val channel = NotificationChannel(
            channelId,
            channelName,
            if (channelId == "ellaToConnectionStatusChannel") NotificationManager.IMPORTANCE_HIGH else NotificationManager.IMPORTANCE_DEFAULT
        )
        channel.description = channelDescription

        // Creating a channel with an ID that already exists updates its name and description
        // rather than adding a second channel.
        val service = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        service.createNotificationChannel(channel)
    }
}
