package app.home.observers

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.navigation.ActionOnlyNavDirections
import app.home.observers.ConnectionViewModel.ConnectionStatus
import app.measurement.AppUtils
import com.ellato.R
import com.ellato.ui.home.HomeFragment

/**
 * Home's notification card: the Home branch of the shared obvator.ViewClickListener (kind 1), split
 * out for this screen and put on the home view model's statuses. A subscription problem or pause
 * opens the store's subscription page; "not protected" opens the account-type choice.
 */
internal class NotificationClickListener(
    private val status: ConnectionStatus,
    private val home: HomeFragment,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (status) {
            is ConnectionStatus.Initial, is ConnectionStatus.Checking -> try {
                home.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/account/subscriptions")))
            } catch (e: ActivityNotFoundException) {
                // No app handles the link: the click does nothing.
            }
            is ConnectionStatus.Unprotected -> AppUtils.findRootNavController(home.requireActivity())
                .navigate(ActionOnlyNavDirections(R.id.action_to_choose_account_type))
            else -> Unit
        }
    }
}
