/*
 * Collects the home view model's status flow and drives the notification area. A null status hides
 * the whole area. Any other status fills both text lines, sets a click listener that carries that
 * status and makes the area visible. Initial and Checking share a hidden, empty first line but get
 * different second-line messages.
 */
package app.home.observers

import android.view.View
import app.home.observers.ConnectionViewModel.ConnectionStatus
import com.ellato.R
import com.ellato.ui.home.HomeFragment
import kotlinx.coroutines.flow.FlowCollector
import obvator.ViewClickListener

/**
 * Encapsulates the logic used to observe the notification state and update the
 * notification lines, their click handling and visibility.
 */
internal class ObserveNotificationLambda(private val hostFragment: HomeFragment) {

    suspend operator fun invoke() {
        hostFragment.homeViewModel.status.collect(NotificationCollector(hostFragment))
    }

    private class NotificationCollector(private val hostFragment: HomeFragment)
        : FlowCollector<ConnectionStatus?> {

        override suspend fun emit(value: ConnectionStatus?) {
            val binding = hostFragment.binding
            if (value != null) {
                binding.notificationLine1.visibility = when (value) {
                    is ConnectionStatus.Initial,
                    is ConnectionStatus.Checking -> View.GONE
                    else -> View.VISIBLE
                }
                binding.notificationLine1.text = when (value) {
                    is ConnectionStatus.Initial,
                    is ConnectionStatus.Checking -> ""
                    else -> hostFragment.getString(R.string.home_you_are_not_protected)
                }
                // Every status other than Initial and Checking is cast to Unprotected so that its
                // ip can be formatted into the your-IP text.
                binding.notificationLine2.text = when (value) {
                    is ConnectionStatus.Initial -> hostFragment.getString(R.string.home_subscription_problem_notification)
                    is ConnectionStatus.Checking -> hostFragment.getString(R.string.home_subscription_paused_notification)
                    else -> String.format(hostFragment.getString(R.string.home_your_ip), (value as ConnectionStatus.Unprotected).ip)
                }
                // A new listener is built on each emission, so a click acts on the latest status.
                binding.notification.setOnClickListener(ViewClickListener(value, hostFragment, 1))
                binding.notification.visibility = View.VISIBLE
            } else {
                // Only the outer container is hidden; the line texts keep their last values.
                binding.notification.visibility = View.GONE
            }
        }
    }

}
