package com.ellato.ui.app

import android.os.Looper
import app.measurement.AppUtils
import com.ellato.R
import com.ellato.host.Host
import com.ellato.host.TestBackend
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
        TestBackend.server.setClientLocation("Ireland", "IE", "Dublin", 53.3498, -6.2603)
        Host.stop()
    }

    @Test
    fun newUserLandsOnOnboardingAndBackTwiceExits() {
        val activity = Host.launch().get()
        assertEquals(R.id.onboarding_fragment, AppUtils.findRootNavController(activity).currentDestination?.id)

        activity.onBackPressed()
        assertEquals(activity.getString(R.string.press_back_again), ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun backOnceThenWaitingDoesNotExit() {
        val activity = Host.launch().get()
        activity.onBackPressed()
        Thread.sleep(2100)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(2100))
        activity.onBackPressed()
        assertFalse(activity.isFinishing)
    }

    @Test
    fun userInABlockedCountryGetsTheExitDialog() {
        TestBackend.server.setClientLocation("Freedonia", "FD", "Fredville", 10.0, 10.0)
        TestBackend.server.blockFreemiumIn("FD")
        val controller = Host.launch(untilRouted = false)
        Host.waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(Host.texts(dialog.window!!.decorView).toString(), Host.texts(dialog.window!!.decorView).any { "Freedonia" in it })
        assertEquals(R.id.splash_fragment, AppUtils.findRootNavController(controller.get()).currentDestination?.id)
    }
}
