package coroutines

import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import app.measurement.AppUtils
import app.subscription.UserState
import app.traffic.AuthSessionHandler
import app.traffic.ConnectionStatus
import app.traffic.NetworkMonitor
import com.ellato.R
import com.ellato.ui.app.AppActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get

// The background observers that AppActivity runs while it is started.

/** Tells the user when the tunnel reports that it has no network or was refused. */
suspend fun vpnStateObserver(activity: AppActivity) {
    activity.featureFlags.value.vpnStateFlow.map { it?.status }.distinctUntilChanged().collect { status ->
        val text = when (status) {
            ConnectionStatus.Status.NO_NETWORK -> R.string.status_no_network
            ConnectionStatus.Status.UNAUTHORIZED -> R.string.status_unauthorized
            else -> return@collect
        }
        AppActivity.viewModelOf(activity).showToast(activity.getString(text), Toast.LENGTH_LONG)
    }
}

/**
 * A login or logout event routes the user anew: signed in to the tabs, signed out to onboarding.
 * An expired account is shown the expired screen.
 */
suspend fun userStateObserver(activity: AppActivity) {
    val viewModel = AppActivity.viewModelOf(activity)
    val sessionHandler = viewModel.authSessionHandler
    coroutineScope {
        launch {
            merge(viewModel.authChangeEvents, viewModel.sessionEvents).collect { event ->
                // An event that leaves the user where they are is left to the screen that shows
                // it: Home asks a new paid account for its account type on the same event.
                val route = sessionRoute(activity, sessionHandler) ?: return@collect
                if (event != null && !event.markHandled(true)) {
                    AppUtils.findRootNavController(activity).navigate(route, bundleOf("purchaseToken" to null).takeIf { route == R.id.action_to_onboarding })
                }
            }
        }
        launch(Dispatchers.Unconfined) {
            // The event that comes with a change to Expired (a paid account that can no longer
            // connect) is the expired screen's to show: taken as soon as it is set, before the
            // route above or Home's account-type choice can act on it.
            sessionHandler.logoutEventsFlow.drop(1).collect { if (sessionHandler.authStateFlow.value is UserState.Expired) it?.markHandled(true) }
        }
        launch {
            // After a change to Expired (not the state the activity starts with) the expired
            // screen opens over the tabs each time they are entered anew, now or later; closing
            // it returns to the same entry of the tabs, which stays.
            val navController = AppUtils.findRootNavController(activity)
            val entries = callbackFlow {
                val listener = NavController.OnDestinationChangedListener { controller, _, _ -> trySend(controller.currentBackStackEntry) }
                navController.addOnDestinationChangedListener(listener)
                awaitClose { navController.removeOnDestinationChangedListener(listener) }
            }
            sessionHandler.authStateFlow.drop(1).collectLatest { state ->
                if (state is UserState.Expired) {
                    entries.filter { it?.destination?.id == R.id.user_navigation_fragment }.distinctUntilChanged()
                        .collect { navController.navigate(R.id.expired_fragment) }
                }
            }
        }
    }
}

/** Where the session sends the user (the splash routes by itself), or null if they are there. */
private fun sessionRoute(activity: AppActivity, sessionHandler: AuthSessionHandler): Int? {
    val current = AppUtils.findRootNavController(activity).currentDestination?.id ?: return null
    if (current == R.id.splash_fragment) return null
    return if (sessionHandler.isSignedIn()) R.id.action_to_user_navigation.takeIf { current != R.id.user_navigation_fragment }
    else R.id.action_to_onboarding.takeIf { current != R.id.onboarding_fragment }
}

/** When the network comes back after it was lost, the user's status is checked again. */
suspend fun connectionStateObserver(activity: AppActivity) {
    val sessionHandler = AppActivity.viewModelOf(activity).authSessionHandler
    var wasOffline = false
    activity.get<NetworkMonitor>().state.collect { type ->
        val offline = type == NetworkMonitor.NetworkType.NO_NETWORK
        if (wasOffline && !offline && sessionHandler.isSignedIn()) sessionHandler.checkUserStatus()
        wasOffline = offline
    }
}

/**
 * Runs once the splash has gone: the Quick Settings tile opens the app with the CONNECT action
 * and the server's ip when it cannot connect by itself.
 */
suspend fun splashRouteObserver(activity: AppActivity) {
    val intent = activity.intent ?: return
    if (intent.action != "CONNECT") return
    intent.action = null
    val serverIp = intent.getStringExtra("serverIp") ?: return
    if (AppActivity.viewModelOf(activity).authSessionHandler.isSignedIn()) {
        activity.featureFlags.value.connectToIP(serverIp)
    }
}
