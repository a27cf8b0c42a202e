package notification

/**
 * Where a tap on a push notification leads (MessagingService): a web page ([Url], opened with
 * ACTION_VIEW), the app's main activity ([Default]), or a screen of the app ([Screen]).
 */
sealed class NotificationTarget {
    class Url(val url: String) : NotificationTarget()

    object Default : NotificationTarget()

    class Screen : NotificationTarget()
}
