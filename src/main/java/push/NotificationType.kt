package push

/**
 * The push message types MessagingService acts on (the message's "type" data value): "to_hold"
 * and "status_changed".
 */
enum class NotificationType {
    TO_HOLD,
    STATUS_CHANGED
}
