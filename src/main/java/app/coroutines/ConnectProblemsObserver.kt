/*
 * Turns each connection problem from the activity's feature flags flow into a reaction the user
 * sees. Subscription and auto-connect problems post a long toast through the activity view model's
 * toast state. Expiry, ended traffic and an accepted daily-limit dialog navigate the root
 * navigation graph instead. The observer builds one collector and hands it to the flow, and each
 * value passes through a single when block. Navigation waits until the activity is started and
 * happens only while the user navigation screen is current, so a problem raised anywhere else
 * changes no screen.
 */
package app.coroutines

import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import androidx.navigation.ActionOnlyNavDirections
import app.dialogs.DailyLimitDismissListener
import app.dialogs.DailyLimitNegativeListener
import app.dialogs.DailyLimitPositiveListener
import app.measurement.AppUtils
import app.traffic.ConnectionManager.ConnectionProblem as ConnectProblem
import app.traffic.SingleHandledEvent
import com.ellato.R
import com.ellato.ui.app.AppActivity
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.suspendCancellableCoroutine

class ConnectProblemsObserver(private val activity: AppActivity) {

    /**
     * Values are handled one at a time, so a branch that suspends, like the daily limit dialog,
     * holds back handling of the next problem until it finishes.
     */
    class ConnectProblemsCollector(private val activity: AppActivity): FlowCollector<ConnectProblem> {

        suspend fun handleConnectState(connectProblem: ConnectProblem) {
            // Problems with no branch of their own fall through to the empty else and are ignored.
            when(connectProblem) {
                ConnectProblem.SUBSCRIPTION_PROBLEM -> {
                    // Assigning a new event replaces whatever toast event the view model held, and
                    // the message text is read from the activity's resources at this moment.
                    AppActivity.viewModelOf(activity).toastState.value =
                        SingleHandledEvent(
                            ToastViewModel.ToastMsg(
                            activity.getString(R.string.error_subscription_problem),
                                Toast.LENGTH_LONG
                        ))
                }
                ConnectProblem.SUBSCRIPTION_PAUSED -> {
                    AppActivity.viewModelOf(activity).toastState.value =
                        SingleHandledEvent(
                            ToastViewModel.ToastMsg(
                            activity.getString(R.string.error_subscription_paused),
                                Toast.LENGTH_LONG
                        ))
                }
                ConnectProblem.EXPIRED -> {
                    // The block is postponed until the activity is at least started, so no
                    // navigation is tried while it is in the background, and it returns early if
                    // the controller has no current destination yet.
                    activity.lifecycleScope.launchWhenStarted {
                        val navController = AppUtils.findRootNavController(activity)
                        val currentDest = navController.currentDestination?: return@launchWhenStarted
                        // Example: if the user is on any other destination, validDest is false and
                        // the account type action is skipped, not queued for later.
                        val validDest = (currentDest.id == R.id.user_navigation_fragment)
                        val action = ActionOnlyNavDirections(R.id.action_to_choose_account_type)

                        if (validDest) navController.navigate(action)
                    }
                }
                ConnectProblem.AUTO_CONNECT_ENABLED -> {
                    AppActivity.viewModelOf(activity).toastState.value =
                        SingleHandledEvent(
                            ToastViewModel.ToastMsg(
                            activity.getString(R.string.home_disable_auto_connect),
                                Toast.LENGTH_LONG
                        ))
                }
                ConnectProblem.PERMISSION_NOT_GRANTED -> {
                    activity.lifecycleScope.launchWhenStarted {
                    }
                }
                ConnectProblem.DAILY_TRAFFIC_LIMIT_EXPIRED -> {
                    // Suspends until the user answers the daily limit dialog
                    val shouldUpgradeAccount = suspendCancellableCoroutine<Boolean> { continuation ->
                        val dialog = AlertDialog.Builder(activity)
                            .setMessage(activity.getString(R.string.daily_limit_reached_dialog_msg))
                            .setCancelable(true)
                            .setPositiveButton(R.string.daily_limit_reached_dialog_positive_btn, DailyLimitPositiveListener(continuation))
                            .setNegativeButton(R.string.daily_limit_reached_dialog_negative_btn, DailyLimitNegativeListener(continuation))
                            .setOnDismissListener(DailyLimitDismissListener(continuation))
                            .create()

                        dialog.show()
                    }

                    // The value a dialog listener resumed the continuation with decides this, and
                    // only true leads to the subscription screen.
                    if(shouldUpgradeAccount) {
                        activity.lifecycleScope.launchWhenStarted {
                            val navController = AppUtils.findRootNavController(activity)
                            val currentDest = navController.currentDestination?: return@launchWhenStarted
                            val validDest = (currentDest.id == R.id.user_navigation_fragment)
                            // action_to_subscription opens the plans from home by default.
                            if (validDest) navController.navigate(R.id.action_to_subscription)
                        }
                    }
                }
                // A free user who may watch an ad for more traffic gets the traffic exceeded screen.
                ConnectProblem.TRAFFIC_ENDED -> {
                    // Navigates by destination id rather than by action, again only from the user
                    // navigation screen.
                    activity.lifecycleScope.launchWhenStarted {
                        val navController = AppUtils.findRootNavController(activity)
                        val currentDest = navController.currentDestination?: return@launchWhenStarted
                        if (currentDest.id == R.id.user_navigation_fragment) {
                            navController.navigate(R.id.traffic_exceeded_fragment)
                        }
                    }
                }
                else -> {}
            }
        }

        /**
         * emit returns only after the branch's own work, including the dialog wait, is done, while
         * the navigation blocks it launched run on separately.
         */
        override suspend fun emit(value: ConnectProblem) {
            handleConnectState(value)
        }
    }

    suspend fun observe() {
        val collector = ConnectProblemsCollector(activity)
        // featureFlags.value is read once, so the flow in place at this call is the one collected,
        // and this call suspends until that flow ends or the caller is cancelled.
        activity.featureFlags.value.connectionEventsFlow.collect(collector)
    }
}
