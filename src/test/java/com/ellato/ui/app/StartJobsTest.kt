/*
 * Checks how the app starts for a new user, a signed-in user and a user in a blocked country, and
 * what back presses do on the first screen. Each test launches AppActivity through Host and reads
 * the root NavController's destination. tearDown resets the shared TestBackend location, because
 * one test changes it.
 */
package com.ellato.ui.app

import android.os.Looper
import app.measurement.AppUtils
import com.ellato.R
import com.ellato.host.Host
import com.ellato.host.TestBackend
import androidx.navigation.fragment.NavHostFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The start as Android makes it: App, AppActivity and the splash's routes. */
@RunWith(RobolectricTestRunner::class)
// App is made when the launch first asks for it, after the backend stand-in has started.
@LazyApplication(LazyApplication.LazyLoad.ON)
class StartJobsTest {

    @After
    fun tearDown() {
        // TestBackend.server is shared by every test, so the location the blocked-country test
        // sets is put back here for the tests that follow.
        TestBackend.server.setClientLocation("Ireland", "IE", "Dublin", 53.3498, -6.2603)
        Host.stop()
    }

    @Test
    fun newUserLandsOnOnboardingAndBackTwiceExits() {
        val activity = Host.launch().get()
        assertEquals(R.id.onboarding_fragment, AppUtils.findRootNavController(activity).currentDestination?.id)

        activity.onBackPressed()
        // The first back press only shows the toast and leaves the activity running. The second
        // press, inside the toast's window, finishes it.
        assertEquals(activity.getString(R.string.press_back_again), ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun backOnceThenWaitingDoesNotExit() {
        val activity = Host.launch().get()
        activity.onBackPressed()
        // The test sleeps in real time and also advances the paused main looper by the same 2100
        // ms. The back-press window has passed on either clock. The test holds only while that
        // window is shorter than 2100 ms.
        Thread.sleep(2100)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(2100))
        activity.onBackPressed()
        assertFalse(activity.isFinishing)
    }

    @Test
    fun userInABlockedCountryGetsTheExitDialog() {
        TestBackend.server.setClientLocation("Cuba", "CU", "Havana", 23.1136, -82.3666)
        TestBackend.server.blockFreemiumIn("CU")
        val controller = Host.launch(untilRouted = false)
        Host.waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        // The first argument is the failure message. It lists every text in the dialog, so a
        // mismatch shows what was displayed.
        assertTrue(Host.texts(dialog.window!!.decorView).toString(), Host.texts(dialog.window!!.decorView).any { it == "The Basic account is not available in Cuba." })
        assertEquals(R.id.splash_fragment, AppUtils.findRootNavController(controller.get()).currentDestination?.id)
    }

    @Test
    fun signedInUserLandsOnHomeAndTabsKeepTheirBackStacks() {
        val first = Host.launch()
        Host.signIn()
        val activity = Host.relaunch(first).get()
        assertEquals(R.id.user_navigation_fragment, AppUtils.findRootNavController(activity).currentDestination?.id)
        val tabs = activity.supportFragmentManager.findFragmentById(R.id.root_nav_host)!!
            .childFragmentManager.primaryNavigationFragment as UserNavigationFragment
        // Each tab is a NavHostFragment tagged by its position in the bar. Here 0 is Home, 1 is
        // Locations and 2 is Settings, as the selections below use them.
        fun tab(index: Int) = tabs.childFragmentManager.findFragmentByTag("bottomNavigation#$index") as NavHostFragment
        val bar = UserNavigationFragment.viewBindingOf(tabs).bottomNavigation
        Host.waitUntil { tab(0).navController.currentDestination != null }
        assertEquals(R.id.home_fragment, tab(0).navController.currentDestination?.id)

        bar.selectedItemId = R.id.settings_navigation
        // The wait covers both added and not detached, since the Settings tab may not exist until
        // it is first selected.
        Host.waitUntil { tab(2).isAdded && !tab(2).isDetached }
        tab(2).navController.navigate(R.id.action_to_account)
        bar.selectedItemId = R.id.locations_navigation
        Host.waitUntil { !tab(1).isDetached }
        assertTrue(tab(2).isDetached)
        bar.selectedItemId = R.id.settings_navigation
        Host.waitUntil { !tab(2).isDetached }
        assertEquals(R.id.account_fragment, tab(2).navController.currentDestination?.id)
        bar.selectedItemId = R.id.home_navigation
        Host.waitUntil { !tab(0).isDetached }
        assertEquals(R.id.home_fragment, tab(0).navController.currentDestination?.id)
    }
}
