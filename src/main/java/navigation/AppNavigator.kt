package navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleCoroutineScope
import app.traffic.VpnPermissionManager
import app.vpn.VpnPermissionRequester
import app.vpn.observeVPNPermissionRequests
import com.ellato.R
import com.ellato.tv.ui.guest.activate.ActivateFragment
import com.ellato.tv.ui.guest.createusername.CreateUsernameFragment
import com.ellato.tv.ui.user.navigation.UserNavigationFragment
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import repository.AppState

/**
 * Routes the TV activity: a device without a user goes to activation, a signed-in one to the
 * navigation, for as long as the activity lives; a connection's request for the VPN permission
 * is put to the user from it.
 */
class AppNavigator(
    private val activity: FragmentActivity,
    private val appState: AppState,
    val scope: LifecycleCoroutineScope
) {
    // Made with the navigator in onCreate: its result launcher must be registered before start.
    private val permissionRequester = VpnPermissionRequester(activity, activity.get<VpnPermissionManager>(), scope)

    suspend fun run() = coroutineScope {
        launch { permissionRequester.observeVPNPermissionRequests() }
        appState.signedIn.collect { signedIn ->
            val current = activity.supportFragmentManager.findFragmentById(R.id.tv_root)
            if (signedIn && current !is UserNavigationFragment) {
                show(UserNavigationFragment())
            } else if (!signedIn && current !is ActivateFragment && current !is CreateUsernameFragment) {
                show(ActivateFragment())
            }
        }
    }

    private fun show(fragment: Fragment) {
        // A sign-out can arrive while the activity is stopped; the next start routes again anyway.
        activity.supportFragmentManager.beginTransaction().replace(R.id.tv_root, fragment).commitAllowingStateLoss()
    }
}
