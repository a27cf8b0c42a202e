package notification

/**
 * What NotificationManager posts. Default opens the app when tapped; a later payload with the same
 * notificationId replaces the one still shown.
 */
data class NotificationPayload(
    val title: String,
    val message: String,
    val kind: Kind,
    val notificationId: Int
) {
    enum class Kind {
        Default
    }
}
