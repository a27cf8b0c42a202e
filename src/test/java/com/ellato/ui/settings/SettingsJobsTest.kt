/*
 * Robolectric tests of the Settings screen reached from the Settings tab menu. They toggle
 * switches and read them back after leaving and returning, check that a Basic account gets a
 * dialog leading to the plan chooser, and check the location row and the kill-switch row.
 * openSettings makes the account through SettingsScreens, opens the screen and waits until the
 * notifications switch is enabled. The tests treat that as the screen having loaded its values
 * before they tap.
 */
package com.ellato.ui.settings

import android.content.Intent
import android.os.Looper
import app.measurement.AppUtils
import app.traffic.ActionEvent
import com.ellato.R
import com.ellato.databinding.SettingFragmentBinding
import com.ellato.host.Host
import com.ellato.ui.settings.settings.SettingsFragment
import kotlinx.coroutines.runBlocking
import org.junit.After
import com.ellato.host.TestBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import vpn.api.VpnService2

/** The Settings screen's jobs, from the menu of the Settings tab. */
@RunWith(RobolectricTestRunner::class)
// App is made when the launch first asks for it, after the backend stand-in has started.
@LazyApplication(LazyApplication.LazyLoad.ON)
class SettingsJobsTest {
    @After
    fun tearDown() = Host.stop()

    /** A user on a plan (not Basic) may use auto-connect and the kill switch. */
    private fun openSettings(basic: Boolean = false): SettingFragmentBinding {
        // A basic account comes from signUp; any other comes from registerAccount with the
        // "no-purchase" argument, which the switch test expects to allow auto-connect.
        SettingsScreens.open { email -> if (basic) signUp(email, SettingsScreens.PASSWORD) else registerAccount(email, SettingsScreens.PASSWORD, "no-purchase") }
        SettingsScreens.current()!!.requireView().findViewById<android.view.View>(R.id.settings_section)!!.performClick()
        SettingsScreens.waitFor(R.id.settings_fragment)
        val fragment = SettingsScreens.current() as SettingsFragment
        // The binding is handed out only once the notifications switch is enabled, because the
        // tests tap the switches straight away.
        Host.waitUntil { fragment.requireBinding.notifications.isEnabled }
        return fragment.requireBinding
    }

    @Test
    fun switchesStoreTheirValuesAndReadThemBackOnResume() {
        val binding = openSettings()
        // The starting notifications state is kept so that the test expects its opposite after one
        // tap, whichever way the account begins.
        val notifications = binding.notifications.isChecked
        SettingsScreens.tap(binding.notifications)
        SettingsScreens.tap(binding.autoConnectWifi)
        SettingsScreens.tap(binding.autoConnectMobile)
        val user: VpnService2 = GlobalContext.get().get()
        // checkSubscription is expected to wrap the flipped notifications flag: if the switch
        // started off, the wait ends on Success(true). The switch must also be enabled again, so
        // the screen has settled before it is reopened.
        Host.waitUntil { runBlocking { user.checkSubscription() } == ActionEvent.Success(!notifications) && binding.notifications.isEnabled }
        assertEquals(ActionEvent.Success(!notifications), runBlocking { user.checkSubscription() })
        assertTrue(user.connectionStats.autoConnectOnWifi)
        assertTrue(user.connectionStats.autoConnectOnMobile)

        // Away and back: the screen reads the stored values again.
        SettingsScreens.tab().navigateUp()
        // Back at the menu, the Settings row is clicked again and the binding is taken from the
        // fragment now current, so the values shown are read afresh.
        SettingsScreens.waitFor(R.id.menu_fragment)
        SettingsScreens.current()!!.requireView().findViewById<android.view.View>(R.id.settings_section)!!.performClick()
        SettingsScreens.waitFor(R.id.settings_fragment)
        val again = (SettingsScreens.current() as SettingsFragment).requireBinding
        // Waits for the reopened screen to enable its switches and show the stored Wi-Fi choice
        // before checking all three.
        Host.waitUntil { again.notifications.isEnabled && again.autoConnectWifi.isChecked }
        assertEquals(!notifications, again.notifications.isChecked)
        assertTrue(again.autoConnectWifi.isChecked)
        assertTrue(again.autoConnectMobile.isChecked)
    }

    @Test
    fun basicUserGetsTheNotAllowedDialogLeadingToThePlans() {
        val binding = openSettings(basic = true)
        // The Basic account's switch is disabled, so the click goes to its section row, which is
        // what shows the not-allowed dialog.
        assertFalse(binding.autoConnectWifi.isEnabled)
        binding.autoConnectWifiSection.performClick()
        // Robolectric keeps the last alert dialog shown; null here would mean the row click showed
        // none.
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertNotNull(dialog)
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        // The plan chooser is a destination of the root nav graph, not the tab's, so the root
        // controller is the one polled.
        val root = AppUtils.findRootNavController(SettingsScreens.activity)
        Host.waitUntil { root.currentDestination?.id == R.id.choose_plan_fragment }
        assertEquals(R.id.choose_plan_fragment, root.currentDestination?.id)
    }

    @Test
    fun locationRowOpensTheAutoConnectLocationPicker() {
        val binding = openSettings()
        binding.autoConnectSection.performClick()
        // waitFor asserts the destination itself, so nothing further is checked.
        SettingsScreens.waitFor(R.id.select_location_fragment)
    }

    @Test
    fun killSwitchOpensTheSystemVpnSettings() {
        val binding = openSettings()
        binding.killSwitchSection.performClick()
        // Drains the main looper so that the click's activity start has run before the shadow is
        // asked for it.
        shadowOf(Looper.getMainLooper()).idle()
        val started: Intent? = shadowOf(SettingsScreens.activity).nextStartedActivity
        // Only the intent action is checked: the row hands the kill switch to the system's VPN
        // settings.
        assertEquals("android.net.vpn.SETTINGS", started?.action)
    }
}
