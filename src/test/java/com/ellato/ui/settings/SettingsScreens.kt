package com.ellato.ui.settings

import android.os.Looper
import android.provider.Settings
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.measurement.AppUtils
import com.ellato.R
import com.ellato.host.Host
import com.ellato.host.TestBackend
import com.ellato.ui.app.AppActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import vpn.api.AccountApi

/**
 * The host's way into the Settings tab for the settings-area tests: AppActivity as Android creates
 * it, a user signed up against the backend stand-in through the program's own AccountApi, the
 * root graph taken to the tab shell and the Settings tab selected.
 */
object SettingsScreens {
    const val PASSWORD = "S3cret!pass"

    lateinit var activity: AppActivity

    /** Signs up a user of the kind [signUp] makes and opens the Settings tab at the menu. */
    fun open(tabId: Int = R.id.settings_navigation, startDestination: Int = R.id.menu_fragment, signUp: suspend AccountApi.(email: String) -> Any): String {
        // Android gives each device an ANDROID_ID; the program sends it as the device id.
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "device${System.nanoTime()}")
        activity = Host.launch().get()
        val email = "tab${System.nanoTime()}@mail.example"
        val result = runBlocking { GlobalContext.get().get<AccountApi>().signUp(email) }
        assertTrue("$result", result is app.traffic.ActionEvent.Success<*>)
        val root = AppUtils.findRootNavController(activity)
        Host.waitUntil { root.currentDestination?.id == R.id.user_navigation_fragment }
        if (root.currentDestination?.id != R.id.user_navigation_fragment) root.navigate(R.id.action_to_user_navigation)
        // An account without a subscription is shown the expired screen over the tabs: closed, as the user closes it.
        Host.waitUntil { root.currentDestination?.id == R.id.expired_fragment || activity.findViewById<View>(R.id.bottom_navigation) != null }
        if (root.currentDestination?.id == R.id.expired_fragment) activity.findViewById<View>(R.id.close_btn)!!.performClick()
        Host.waitUntil { activity.findViewById<View>(R.id.bottom_navigation) != null }
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation)!!.selectedItemId = tabId
        waitFor(startDestination)
        return email
    }

    /** The selected tab's nav controller. */
    fun tab(): NavController {
        val shell = (activity.supportFragmentManager.findFragmentById(R.id.root_nav_host) as NavHostFragment).childFragmentManager.primaryNavigationFragment!!
        val host = shell.childFragmentManager.fragments.filterIsInstance<NavHostFragment>().first { !it.isDetached }
        return host.navController
    }

    fun waitFor(destination: Int) {
        Host.waitUntil { runCatching { tab().currentDestination?.id == destination }.getOrDefault(false) && current() != null }
        assertTrue("at ${runCatching { tab().currentDestination }.getOrNull()}", tab().currentDestination?.id == destination)
    }

    /** The fragment the selected tab shows. */
    fun current(): Fragment? = runCatching {
        val shell = (activity.supportFragmentManager.findFragmentById(R.id.root_nav_host) as NavHostFragment).childFragmentManager.primaryNavigationFragment!!
        val host = shell.childFragmentManager.fragments.filterIsInstance<NavHostFragment>().first { !it.isDetached }
        host.childFragmentManager.primaryNavigationFragment?.takeIf { it.view != null && it.isResumed }
    }.getOrNull()

    /** A user's tap: pressed, then clicked, as the switches' listeners require. */
    fun tap(view: View) {
        view.isPressed = true
        view.performClick()
        view.isPressed = false
        shadowOf(Looper.getMainLooper()).idle()
    }
}
