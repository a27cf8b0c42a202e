package com.ellato.ui.settings

import android.content.Intent
import android.view.View
import app.measurement.AppUtils
import com.ellato.R
import com.ellato.host.Host
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import vpn.api.AccountApi

/** The menu of the Settings tab. */
@RunWith(RobolectricTestRunner::class)
// App is made when the launch first asks for it, after the backend stand-in has started.
@LazyApplication(LazyApplication.LazyLoad.ON)
class MenuJobsTest {
    @After
    fun tearDown() = Host.stop()

    private fun openMenu() = SettingsScreens.open { email -> signUp(email, SettingsScreens.PASSWORD) }

    private fun click(id: Int) = SettingsScreens.current()!!.requireView().findViewById<View>(id)!!.performClick()

    // The locations item asks the tab shell to switch tabs through BottomNavViewModel; the menu
    // (BaseNavWithBottomNavFragment.viewModel3) and the shell (UserNavigationFragment.viewModel)
    // are handed two different instances of it, so the request does not reach the shell yet.
    @Test
    fun accountAndSettingsOpenTheirScreens() {
        openMenu()
        click(R.id.account_section)
        SettingsScreens.waitFor(R.id.account_fragment)
        SettingsScreens.tab().navigateUp()
        SettingsScreens.waitFor(R.id.menu_fragment)
        click(R.id.settings_section)
        SettingsScreens.waitFor(R.id.settings_fragment)
    }

    @Test
    fun termsHelpAndFeedbackOpenTheirLinks() {
        openMenu()
        val activity = SettingsScreens.activity
        val opened = listOf(R.id.terms_section, R.id.help_section, R.id.feedback_section).map { id ->
            click(id)
            shadowOf(activity).nextStartedActivity
        }
        assertEquals(listOf(Intent.ACTION_VIEW, Intent.ACTION_VIEW, Intent.ACTION_VIEW), opened.map { it?.action })
        assertEquals(
            listOf(R.string.hotbot_terms_url, R.string.hotbot_help_url, R.string.hotbot_submit_request_url).map { activity.getString(it) },
            opened.map { it?.data.toString() })
    }

    @Test
    fun logOutSignsOutAndReturnsToOnboarding() {
        openMenu()
        click(R.id.logout_section)
        val root = AppUtils.findRootNavController(SettingsScreens.activity)
        Host.waitUntil { root.currentDestination?.id == R.id.onboarding_fragment }
        assertEquals(R.id.onboarding_fragment, root.currentDestination?.id)
        assertFalse(GlobalContext.get().get<AccountApi>().isLoggedIn)
    }
}
