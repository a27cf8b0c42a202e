/*
 * Checks a free Basic user's traffic on the phone app under Robolectric: running out of traffic
 * while connected, the traffic-exceeded screen and its actions, and the extra traffic a rewarded
 * ad gives or the error when the ad cannot load. Each test goes through open(), which signs a new
 * account up on a new device and waits for the Home tab. The tests find fragments through the
 * nested navigation hosts with current() and exceeded(), and tap() clicks a view and then runs the
 * main looper once. Traffic is driven through Robolectric's TrafficStats counters, and VPN
 * commands are delivered with Host.runStartedServices.
 */
package com.ellato.ui.addtraffic

import android.provider.Settings
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.measurement.AppUtils
import app.subscription.UserState
import app.traffic.ActionEvent
import app.traffic.AuthSessionHandler
import app.traffic.ConnectionManager
import app.traffic.TrafficLogger
import com.ellato.data.preferences.HotbotPreferences
import com.ellato.host.VpnBuilderShadow
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowTrafficStats
import org.robolectric.shadows.ShadowVpnService
import com.ellato.R
import com.ellato.host.Host
import com.ellato.host.TestBackend
import com.ellato.ui.app.AppActivity
import com.ellato.ui.home.HomeFragment
import com.ellato.ui.trafficexceeded.TrafficExceededFragment
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowToast
import vpn.api.AccountApi

/** A free user's traffic: the traffic-exceeded screen, and more traffic for a rewarded ad. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [VpnBuilderShadow::class, VpnBuilderShadow.Fd::class])
class TrafficJobsTest {
    private lateinit var controller: ActivityController<AppActivity>
    /**
     * Reads the controller that open() set, so it can only be used after open().
     */
    private val activity get() = controller.get()

    @After
    fun tearDown() {
        // The load error is set on RewardedAd itself and stays between tests, so it is cleared
        // here or later tests' ads would keep failing.
        RewardedAd.loadError = null
        Host.stop()
    }

    @Test
    fun freeUserOutOfTrafficGetsTheTrafficExceededScreenWithItsActions() {
        // The device's traffic counters, as TrafficStats reports them.
        ShadowTrafficStats.setTotalTxBytes(1_000)
        // Both counters start at 1_000 bytes; the logger takes this as its baseline once
        // connected.
        ShadowTrafficStats.setTotalRxBytes(1_000)
        ShadowVpnService.setPrepareResult(null)
        val home = open()
        val koin = GlobalContext.get()
        val connections = koin.get<ConnectionManager>()
        // The traffic the account has left; the cast fails if the user is not in the Basic state.
        val left = (koin.get<AuthSessionHandler>().authStateFlow.value as UserState.Basic).availableTraffic
        tap(home.binding.quickConnectClickArea)
        Host.waitUntil { Host.runStartedServices(); connections.vpnStateFlow.value?.isConnected() == true }
        // Connected, the metering counts what the device sends: more than the day's traffic.
        Host.waitUntil { koin.get<TrafficLogger>().lastTxBytes == 1_000L }
        // Sent since the baseline is (left + 2_000) − 1_000 = left + 1_000 bytes; for example,
        // with left = 500 the counter goes to 2_500 and 1_500 bytes are counted against 500
        // available.
        ShadowTrafficStats.setTotalTxBytes((left + 2_000).toInt())
        // Counted and out of traffic, the VPN is disconnected.
        Host.waitUntil { Host.runStartedServices(); connections.vpnStateFlow.value?.isInactive() == true }
        // The message shows the state the connection actually reached.
        assertTrue("${connections.vpnStateFlow.value}", connections.vpnStateFlow.value!!.isInactive())
        // Connecting again: the spent traffic is uploaded, and the metering says TRAFFIC_ENDED.
        tap(home.binding.quickConnectClickArea)
        val root = AppUtils.findRootNavController(activity)
        // The destination changes before the fragment is resumed with a view, so the test waits
        // for both.
        Host.waitUntil { root.currentDestination?.id == R.id.traffic_exceeded_fragment && exceeded() != null }
        val screen = exceeded()!!.requireView()
        Host.waitUntil { screen.findViewById<View>(R.id.watch_ad_btn)!!.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.go_premium_btn)!!.visibility)

        // Go premium opens the plans.
        tap(screen.findViewById<View>(R.id.go_premium_btn)!!)
        Host.waitUntil { root.currentDestination?.id == R.id.choose_plan_fragment }
        assertEquals(R.id.choose_plan_fragment, root.currentDestination?.id)
        // Going back from the plans returns to the traffic-exceeded screen.
        root.popBackStack()
        Host.waitUntil { exceeded() != null }

        // Watch an ad: its reward brings traffic back, and the screen goes.
        tap(exceeded()!!.requireView().findViewById<View>(R.id.watch_ad_btn)!!)
        Host.waitUntil { root.currentDestination?.id == R.id.user_navigation_fragment }
        assertEquals(R.id.user_navigation_fragment, root.currentDestination?.id)
        // After the reward, the counted spend is back to zero and the account has traffic again.
        assertEquals(0L, koin.get<HotbotPreferences>().trafficSpend)
        assertTrue((koin.get<AuthSessionHandler>().authStateFlow.value as UserState.Basic).availableTraffic > 0L)
        // The Home fragment from open() is still added, so the user is back on the Home tab.
        assertTrue(home.isAdded)
    }

    @Test
    fun theAdsRewardAddsTrafficAndTheTrafficShownGrows() {
        val home = open()
        // The state's error value is what the remaining-MB text is built from.
        Host.waitUntil { home.homeViewModel.state.value?.error != null && home.binding.remainingMb.text.isNotEmpty() }
        val before = home.homeViewModel.state.value!!.error!!
        tap(home.binding.addMbBtn)
        // The value is read through current(), since the Home fragment shown after the ad may be
        // another instance than the one open() returned.
        Host.waitUntil { (current() as? HomeFragment)?.homeViewModel?.state?.value?.error == before + 100 }
        val after = current() as HomeFragment
        assertEquals(before + 100, after.homeViewModel.state.value!!.error)
        Host.waitUntil { after.binding.remainingMb.text.startsWith("${before + 100} MB") }
        assertTrue(after.binding.remainingMb.text.toString(), after.binding.remainingMb.text.startsWith("${before + 100} MB"))
    }

    @Test
    fun anAdThatCannotLoadShowsItsError() {
        val home = open()
        Host.waitUntil { home.homeViewModel.state.value?.error != null }
        val before = home.homeViewModel.state.value!!.error!!
        // Makes the next rewarded ad load fail with code 3 and the message "No fill".
        RewardedAd.loadError = LoadAdError(3, "No fill", "com.google.android.gms.ads", null, null)
        tap(home.binding.addMbBtn)
        Host.waitUntil { ShadowToast.getTextOfLatestToast() != null && current() is HomeFragment }
        // The toast is built from the load error's message and code; networkType is empty.
        assertEquals("Can't load ads. Cause: No fill. (networkType: ; code: 3;)", ShadowToast.getTextOfLatestToast())
        // A failed ad leaves the value unchanged.
        assertEquals(before, (current() as HomeFragment).homeViewModel.state.value!!.error)
    }

    /** A new Basic account on a device of its own, on the Home tab. */
    private fun open(): HomeFragment {
        // Always replaces the id, unlike Host.launch, so each test is a new device with its own
        // account.
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "device-${System.nanoTime()}")
        com.android.billingclient.api.BillingClient.reset()
        TestBackend.server
        RuntimeEnvironment.getApplication()
        runBlocking {
            // Signing up before the launch lets the activity route straight to the signed-in
            // navigation.
            val signedUp = GlobalContext.get().get<AccountApi>().signUp("traffic${System.nanoTime()}@mail.example", "S3cret!pass")
            assertTrue("$signedUp", signedUp is ActionEvent.Success<*>)
        }
        controller = Host.launch()
        val root = AppUtils.findRootNavController(activity)
        Host.waitUntil { root.currentDestination?.id == R.id.user_navigation_fragment && current() is HomeFragment }
        return current() as HomeFragment
    }

    /**
     * Yields null while the root nav host is missing or holds no resumed traffic-exceeded screen
     * with a view.
     */
    private fun exceeded(): TrafficExceededFragment? = runCatching {
        (activity.supportFragmentManager.findFragmentById(R.id.root_nav_host) as NavHostFragment)
            .childFragmentManager.fragments.filterIsInstance<TrafficExceededFragment>().firstOrNull { it.isResumed && it.view != null }
    }.getOrNull()

    private fun current(): Fragment? = runCatching {
        // The root host's primary fragment is the shell that holds one nav host per tab.
        val shell = (activity.supportFragmentManager.findFragmentById(R.id.root_nav_host) as NavHostFragment).childFragmentManager.primaryNavigationFragment!!
        // The tab that is not detached is the one being shown; first() throws, and runCatching
        // then yields null, while no tab is attached.
        val tab = shell.childFragmentManager.fragments.filterIsInstance<NavHostFragment>().first { !it.isDetached }
        tab.childFragmentManager.fragments.firstOrNull { it.isResumed && it.view != null }
    }.getOrNull()

    private fun tap(view: View) {
        view.performClick()
        // Runs what the click posted, so the next wait starts from the state the click caused.
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }
}
