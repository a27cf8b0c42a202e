package analytics

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * The app's analytics sink: screens log their events through [tracker].
 */
class AnalyticsTracker(context: Context) {
    @JvmField
    val tracker: FirebaseAnalytics = FirebaseAnalytics.getInstance(context)
}
