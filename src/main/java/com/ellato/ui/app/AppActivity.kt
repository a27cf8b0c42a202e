/*
 * Hosts the main navigation graph and, during onCreate, starts the lifecycle-bound observers for
 * VPN state, user state, connection problems, connection state, toast events and VPN permission
 * requests. The splash route observer starts at once when no splash fragment is present; otherwise
 * it is deferred until a fragment attaches to the nav host and the splash fragment is gone. Back
 * presses count back stack entries through nested navigation fragments, and at the task root with
 * none left, two presses within two seconds are needed to exit. pendingToast holds the latest
 * toast so a new one replaces it and onPause cancels it.
 */
package com.ellato.ui.app

import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentOnAttachListener
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.ellato.R
import com.ellato.databinding.ActivityAppBinding
import com.ellato.ui.splash.SplashFragment
import app.coroutines.ToastViewModel
import app.coroutines.ConnectProblemsObserver
import coroutines.connectionStateObserver
import coroutines.splashRouteObserver
import coroutines.userStateObserver
import coroutines.vpnStateObserver
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.measurement.AppUtils
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.traffic.ConnectionManager
import app.traffic.VpnPermissionManager
import app.vpn.VpnPermissionRequester
import app.vpn.observeVPNPermissionRequests

/**
 * Main activity of app.
 */
class AppActivity : AppCompatActivity(R.layout.activity_app) {

    private lateinit var navHostFragment: NavHostFragment

    private val appViewModel: ToastViewModel by viewModel()

    /**
     * Resolved from Koin on first use, which happens in onCreate when the permission requester is
     * built.
     */
    private val appSettings: VpnPermissionManager by lazy { get() }

    val featureFlags: Lazy<ConnectionManager> = lazy { get<ConnectionManager>() }

    private var pendingToast: Toast? = null

    private val viewBinding: ActivityAppBinding by viewBinding(ActivityAppBinding::bind)

    // Set after the first back press; a second press then exits.
    private val backPressArmed: AtomicBoolean = AtomicBoolean(false)

    // Launches when splash screen was ended.
    private class FragmentAttachListener(
        private val manager: FragmentManager,
        private val activity: AppActivity
    ) : FragmentOnAttachListener {
        // Runs for every fragment attached to the nav host's child manager; once the splash
        // fragment is gone it removes itself, so the splash route observer starts only once.
        override fun onAttachFragment(fragmentManager: FragmentManager, fragment: Fragment) {
            if (!AppUtils.hasFragmentOfClass(manager, SplashFragment::class.java)) {
                manager.removeFragmentOnAttachListener(this)
                activity.lifecycleScope.launchWhenStarted {
                    splashRouteObserver(activity)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the window and views created from then on use the main
        // theme.
        setTheme(R.style.AppTheme_Main)

        super.onCreate(savedInstanceState)

        setContentView(viewBinding.root)

        // Get main navigation fragment.
        navHostFragment =
            supportFragmentManager.findFragmentById(R.id.root_nav_host) as NavHostFragment

        // Each launchWhenStarted block is suspended while the activity is below STARTED and is
        // cancelled when it is destroyed.
        lifecycleScope.launchWhenStarted {
            vpnStateObserver(this@AppActivity)
        }

        lifecycleScope.launchWhenStarted {
            userStateObserver(this@AppActivity)
        }

        lifecycleScope.launchWhenStarted {
            ConnectProblemsObserver(this@AppActivity).observe()
        }

        lifecycleScope.launchWhenStarted {
            connectionStateObserver(this@AppActivity)
        }

        // Shows the messages the screens post to the shared ToastViewModel.
        lifecycleScope.launchWhenStarted {
            appViewModel.toastFlow.collect { event ->
                if (!event.markHandled(true)) {
                    val toastMsg = event.peekContent()
                    pendingToast?.cancel()
                    pendingToast = Toast.makeText(applicationContext, toastMsg.msg, toastMsg.duration)
                        .also { it.show() }
                }
            }
        }

        val permissionRequester: VpnPermissionRequester =
            VpnPermissionRequester(
                this,
                appSettings,
                lifecycleScope
            )
        // Uses the activity's lifecycleScope, passed in above, so requests are observed from
        // CREATED onward rather than from STARTED.
        with(permissionRequester.lifecycleScope) {
            launchWhenCreated {
                permissionRequester.observeVPNPermissionRequests()
            }
        }

        // Defers the splash route observer while the splash fragment is present; otherwise it
        // starts now.
        navHostFragment.childFragmentManager.let { fragmentManager ->
            if (AppUtils.hasFragmentOfClass(fragmentManager, SplashFragment::class.java)) {
                fragmentManager.addFragmentOnAttachListener(
                    FragmentAttachListener(
                        manager = fragmentManager,
                        activity = this@AppActivity
                    )
                )
            } else {
                lifecycleScope.launchWhenStarted {
                    splashRouteObserver(this@AppActivity)
                }
            }
        }
    }

    /**
     * Adds a fragment's child back stack count to that of its primary navigation fragment,
     * recursively; a null argument starts from the root nav host. Example: a nav host with 2
     * entries whose primary fragment has 1 gives 3.
     */
    private fun countBackStackEntries(fragment: Fragment? = null): Int {
        var cnt = fragment?.childFragmentManager?.backStackEntryCount ?: 0
        cnt += fragment?.childFragmentManager?.primaryNavigationFragment?.let {
            countBackStackEntries(it)
        } ?: 0
        if (fragment == null) {
            supportFragmentManager.findFragmentById(R.id.root_nav_host)?.let {
                cnt += countBackStackEntries(it)
            }
        }
        return cnt
    }

    // Prohibit to close app after only one push at back button.
    override fun onBackPressed() {
        // Outside the task root, or with any nested entry left, the default handling pops the back
        // stack instead.
        if (this.isTaskRoot && countBackStackEntries() == 0) {
            if (backPressArmed.get()) {
                finishAfterTransition()
            } else {
                Toast
                    .makeText(
                        applicationContext,
                        getString(R.string.press_back_again),
                        Toast.LENGTH_SHORT
                    )
                    .show()

                backPressArmed.set(true)

                // Disarms after 2000 ms, so the second press must come within two seconds to
                // finish the activity.
                lifecycleScope.launch {
                    // Wait for receiving second push back for exit from app.
                    delay(2000L)

                    backPressArmed.set(false)
                }
            }
        } else {
            super.onBackPressed()
        }
    }

    override fun onPause() {
        super.onPause()
        // Keeps a pending toast from staying on screen after the activity leaves the foreground.
        pendingToast?.cancel()
    }

    /**
     * Lets observers outside this class reach the private ToastViewModel.
     */
    companion object {
        // The activity's shared ToastViewModel, for the observers outside this class.
        fun viewModelOf(activity: AppActivity): ToastViewModel = activity.appViewModel
    }
}
