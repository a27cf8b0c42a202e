/*
 * Drives the Home tab of AppActivity under Robolectric against the test backend. open creates a
 * fresh device and account through the Koin-provided AccountApi, optionally pays a month, launches
 * the activity and waits for a resumed HomeFragment with a current server. A tap on a connection
 * control only starts IKEv2VPNService by intent. serviceCommand must then run that intent, or the
 * status the screen shows never changes. waitFor and the Host.waitUntil pairs wait, then check
 * again, so that a timeout fails with the visible texts.
 */
package com.ellato.ui.home

import android.provider.Settings
import android.view.View
import android.widget.PopupWindow
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.measurement.AppUtils
import app.repository.AddTransactionUseCase
import app.traffic.ActionEvent
import app.traffic.AuthSessionHandler
import app.traffic.CurrentServerManager
import app.subscription.UserState
import com.ellato.R
import com.ellato.host.Host
import com.ellato.host.TestBackend
import com.ellato.host.VpnBuilderShadow
import com.ellato.ui.app.AppActivity
import ikev2.network.sdk.network.vpn.IKEv2VPNService
import ikev2.network.sdk.network.vpn.BaseIKEv2VPNManager
import ikev2.network.sdk.entities.IKEv2Connection
import ikev2.network.sdk.entities.IKEv2ConnectionStatus
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import androidx.lifecycle.lifecycleScope
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowVpnService
import userusecase.UserIpUseCase
import vpn.api.AccountApi
import vpn.api.ServerRepository
import java.time.Duration
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.util.TimeZone

/** The Home tab as the app shows it: AppActivity, a user of the backend stand-in, the tab's controls. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [VpnBuilderShadow::class, VpnBuilderShadow.Fd::class])
class HomeJobsTest {
    /**
     * Assigned by open through Host.launch. tearDown checks isInitialized because open can fail
     * before the launch.
     */
    private lateinit var controller: ActivityController<AppActivity>
    private val activity get() = controller.get()
    /**
     * Stays null until the first serviceCommand. Later commands reuse this controller, so connect,
     * pause and disconnect reach the same service instance.
     */
    private var vpn: ServiceController<IKEv2VPNService>? = null

    @After
    fun tearDown() {
        // The VPN service goes with the test's device.
        runCatching { vpn?.destroy() }
        // The screen goes too, so its view models stop watching the VPN state the next test changes.
        if (::controller.isInitialized) runCatching { controller.pause().stop().destroy() }
        // Host.stop runs only after the service and the activity are destroyed.
        Host.stop()
    }

    @Test
    fun powerButtonConnectsAndDisconnectsAndTheStatusFollows() {
        val home = open { signUp(it, PASSWORD) }!!
        assertEquals(text(R.string.home_status_disconnected), home.binding.vpnStatus.text.toString())
        // The tap starts the service. serviceCommand runs the intent, and only then does the
        // status move to connected.
        tap(home.binding.quickConnectClickArea)
        serviceCommand()
        waitFor(home) { vpnStatus.text == text(R.string.home_status_connected) }
        assertEquals(3, home.binding.quickConnectAnimation.section)

        tap(home.binding.quickConnectClickArea)
        serviceCommand()
        waitFor(home) { vpnStatus.text == text(R.string.home_status_disconnected) }
    }

    @Test
    fun theSecondSuccessfulConnectionAsksPlayForTheInAppReview() {
        val home = open { signUp(it, PASSWORD) }!!
        // What this screen's view model asks for (screens left by other test classes may ask too).
        val asked = mutableListOf<Unit>()
        // The collector is launched in the view lifecycle scope of this HomeFragment. Only actions
        // emitted while this screen's view is alive are counted.
        home.viewLifecycleOwner.lifecycleScope.launch { home.connectionViewModel.pendingActionFlow.collect { asked += it } }
        repeat(2) {
            // The review counter asks from its second connection on (ReviewCounterData.inc).
            assertEquals(0, asked.size)
            tap(home.binding.quickConnectClickArea)
            serviceCommand()
            waitFor(home) { vpnStatus.text == text(R.string.home_status_connected) }
            tap(home.binding.quickConnectClickArea)
            serviceCommand()
            waitFor(home) { vpnStatus.text == text(R.string.home_status_disconnected) }
        }
        assertEquals(1, asked.size)
        // ReviewManagerFactory's manager under Robolectric: the request is made and, with no Play
        // Store on the device, fails, so no review flow is launched.
        Host.waitUntil { ShadowLog.getLogsForTag("PlayCore").any { "requestInAppReview (${activity.packageName})" in it.msg } }
        // Asserted again after the wait, so a timeout fails here and does not pass silently.
        assertTrue(ShadowLog.getLogsForTag("PlayCore").any { "requestInAppReview (${activity.packageName})" in it.msg })
    }

    @Test
    fun pauseMenuPausesAndTheTimerShowsTheTimeLeft() {
        // A paid account. The wait below also requires pauseBtn to be enabled, because the tap
        // that follows needs it.
        val home = open(premium = true) { registerAccount(it, PASSWORD, "no-purchase") }!!
        tap(home.binding.quickConnectClickArea)
        serviceCommand()
        waitFor(home) { vpnStatus.text == text(R.string.home_status_connected) && pauseBtn.isEnabled }

        tap(home.binding.pauseBtn)
        // The popup is read from the application's shadow as the latest one shown. It must appear
        // synchronously, since tap has already idled the looper.
        val popup: PopupWindow = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        assertTrue(popup.isShowing)
        listOf(R.id.pause_5_min, R.id.pause_15_min, R.id.pause_1_hour, R.id.pause_disconnect)
            .forEach { assertNotNull(popup.contentView.findViewById<View>(it)) }
        // Choosing five minutes closes the popup and starts the service again, so serviceCommand
        // must follow.
        tap(popup.contentView.findViewById<View>(R.id.pause_5_min)!!)
        assertFalse(popup.isShowing)
        serviceCommand()
        waitFor(home) { vpnStatus.text == text(R.string.home_status_paused) }
        // The countdown starts at five minutes. After its first second it reads 00:04:59, which is
        // the first value matching this prefix.
        waitFor(home) { timer.text.startsWith("00:04:") }
    }

    @Test
    fun quickConnectionListsRecommendedAndRecentAndAPickConnectsAndCloses() {
        val home = open { signUp(it, PASSWORD) }!!
        // The server is captured before connecting, so its country can be found in the recommended
        // row and it becomes a recent location.
        val server = home.connectionViewModel.currentServer.value!!
        // One connection, so the server is among the recent ones.
        tap(home.binding.quickConnectClickArea)
        serviceCommand()
        waitFor(home) { vpnStatus.text == text(R.string.home_status_connected) }
        tap(home.binding.quickConnectClickArea)
        serviceCommand()
        waitFor(home) { vpnStatus.text == text(R.string.home_status_disconnected) }

        tap(home.binding.currentLocationBtn)
        // The wait is for the row's click listener, not just for the dialog, so the tap below
        // reaches a bound row.
        Host.waitUntil { dialog()?.binding?.recommendedLocation?.hasOnClickListeners() == true }
        val dialog = dialog()!!
        val binding = dialog.binding!!
        assertTrue(Host.texts(binding.recommendedLocation).toString(), Host.texts(binding.recommendedLocation).any { server.country in it })
        Host.waitUntil { (binding.recentLocationsList.adapter?.itemCount ?: 0) > 0 }
        assertEquals(View.VISIBLE, binding.recentLocationsList.visibility)
        assertTrue((binding.recentLocationsList.adapter?.itemCount ?: 0) > 0)

        tap(binding.recommendedLocation)
        serviceCommand()
        waitFor(home) { vpnStatus.text == text(R.string.home_status_connected) }
        Host.waitUntil { dialog() == null }
        assertEquals(R.id.home_fragment, tab().currentDestination?.id)
        tap(home.binding.quickConnectClickArea)
        serviceCommand()
        waitFor(home) { vpnStatus.text == text(R.string.home_status_disconnected) }

        // "All locations" switches to the Locations tab (through the activity's BottomNavViewModel).
        tap(home.binding.currentLocationBtn)
        Host.waitUntil { dialog()?.binding?.allLocationsText?.hasOnClickListeners() == true }
        tap(dialog()!!.binding!!.allLocationsText)
        // tab() throws while no tab host is attached, for example during the switch, because
        // tabHost uses first and !!. runCatching turns that into false.
        Host.waitUntil { dialog() == null && runCatching { tab().currentDestination?.id == R.id.locations_fragment }.getOrDefault(false) }
        assertEquals(R.id.locations_fragment, tab().currentDestination?.id)
    }

    @Test
    fun currentLocationAndTheNotProtectedNoticeWithTheUsersIp() {
        val home = open { registerAccount(it, PASSWORD, "no-purchase") }!!
        val server = home.connectionViewModel.currentServer.value!!
        waitFor(home) { currentLocationFlag.visibility == View.VISIBLE }
        assertTrue(home.binding.currentLocation.text.toString(), home.binding.currentLocation.text.contains(server.city!!))

        // The IP comes from the same repository the screen reads. The cast fails the test unless
        // the call succeeds.
        val ip = runBlocking { (GlobalContext.get().get<UserIpUseCase>().repository.getCurrentServerName() as ActionEvent.Success).data }
        waitFor(home) { notification.visibility == View.VISIBLE }
        assertEquals(text(R.string.home_you_are_not_protected), home.binding.notificationLine1.text)
        assertEquals(home.getString(R.string.home_your_ip, ip), home.binding.notificationLine2.text.toString())
        // A tap on the notice opens the account-type choice.
        tap(home.binding.notification)
        val root = AppUtils.findRootNavController(activity)
        // The account-type screen is on the root NavController, not on the tab's.
        Host.waitUntil { root.currentDestination?.id == R.id.choose_account_type_fragment }
        assertEquals(R.id.choose_account_type_fragment, root.currentDestination?.id)
    }

    @Test
    fun freeTierCountdownOfTheTrafficLeft() {
        val home = open { signUp(it, PASSWORD) }!!
        waitFor(home) { trafficCounterWrapper.visibility == View.VISIBLE && remainingMb.text.isNotEmpty() }
        // The megabytes come from state.error of the view model. The banner must show exactly that
        // number, followed by a countdown in HH:MM:SS.
        val mb = home.homeViewModel.state.value!!.error!!
        assertTrue(home.binding.remainingMb.text.toString(),
            Regex("$mb MB left, renews in \\d\\d:\\d\\d:\\d\\d").matches(home.binding.remainingMb.text))
        assertEquals(View.VISIBLE, home.binding.upgradeToPremiumBanner.visibility)
    }

    @Test
    fun freeTierCountdownBeforeFiveInTheMorningEndsAtTodaysFive() {
        val zone = TimeZone.getDefault()
        // A zone where it is now between 02:00 and 03:00, so the next reset is today's 05:00.
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(Math.floorMod(14 - ZonedDateTime.now(ZoneOffset.UTC).hour, 24) - 12)))
        try {
            val home = open { signUp(it, PASSWORD) }!!
            waitFor(home) { remainingMb.text.isNotEmpty() }
            assertTrue(home.binding.remainingMb.text.toString(),
                Regex(".* renews in 0[0-2]:\\d\\d:\\d\\d").matches(home.binding.remainingMb.text))
        } finally {
            // The default time zone is global to the JVM, so it is restored even when the test
            // fails.
            TimeZone.setDefault(zone)
        }
    }

    @Test
    fun getPremiumOpensThePlans() {
        val expired = open { registerAccount(it, PASSWORD, "no-purchase") }!!
        waitFor(expired) { getPremiumBtn.visibility == View.VISIBLE }
        tap(expired.binding.getPremiumBtn)
        Host.waitUntil { tab().currentDestination?.id == R.id.choose_plan_fragment }
        assertEquals(R.id.choose_plan_fragment, tab().currentDestination?.id)
    }

    @Test
    fun userIsCheckedAgainOnResume() {
        // Tokens last 400 days, so the 40-day clock advance ends only the paid month and the
        // session stays signed in.
        TestBackend.server.setTokenLifetimes(Duration.ofDays(400), Duration.ofDays(400), Duration.ofDays(400))
        try {
            val home = open(premium = true) { registerAccount(it, PASSWORD, "no-purchase") }!!
            Host.waitUntil { home.homeViewModel.state.value != null }
            assertEquals(View.GONE, home.binding.getPremiumBtn.visibility)
            // The month paid runs out on the backend; the app learns it when the screen comes back.
            TestBackend.server.advanceClock(Duration.ofDays(40))
            // Stopping and restarting the activity runs onResume again, which is when the user is
            // checked against the backend.
            controller.pause().stop()
            controller.start().resume()
            // Re-checked: the account is now expired, and the app shows it the expired screen.
            val accounts = GlobalContext.get().get<AccountApi>()
            val root = AppUtils.findRootNavController(activity)
            fun shown() = root.currentDestination?.id == R.id.expired_fragment
            // It stays there once the same change's event (a paid account that cannot connect) is taken.
            val handled = app.traffic.SingleHandledEvent(Unit).apply { markHandled(true) }
            Host.waitUntil { accounts.getConnectionState().value is UserState.Expired && shown() && GlobalContext.get().get<AuthSessionHandler>().logoutEventsFlow.value == handled }
            assertTrue("${accounts.getConnectionState().value}", accounts.getConnectionState().value is UserState.Expired)
            // The failure message lists the current destination and every text on screen.
            assertTrue(Host.destinationName(activity) + Host.texts(activity.window.decorView), shown())
        } finally {
            // Puts the clock and token lifetimes of the shared backend back to the values the
            // other tests run with.
            TestBackend.server.advanceClock(Duration.ofDays(-40))
            TestBackend.server.setTokenLifetimes(Duration.ofHours(1), Duration.ofDays(30), Duration.ofDays(1))
        }
    }

    @Test
    fun aPaidAccountsFirstStartForcesTheAccountTypeChoiceFromHome() {
        // With accountTypeAnswered = false, open leaves the logout event unhandled and returns
        // null once launched. The root should then move to the account-type screen.
        open(premium = true, accountTypeAnswered = false) { registerAccount(it, PASSWORD, "no-purchase") }
        val root = AppUtils.findRootNavController(activity)
        Host.waitUntil { root.currentDestination?.id == R.id.choose_account_type_fragment }
        assertEquals(R.id.choose_account_type_fragment, root.currentDestination?.id)
    }

    // --- the host's way into the tab ---

    /**
     * A new device whose user [signUp] makes (through the program's AccountApi, before the app's
     * screen starts); [premium] pays a month on top. Then AppActivity as Android starts it, at
     * the Home tab with the current server known.
     */
    private fun open(premium: Boolean = false, accountTypeAnswered: Boolean = true, signUp: suspend AccountApi.(email: String) -> Any): HomeFragment? {
        // Each test is a device of its own; the program sends its ANDROID_ID as the device id.
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "device-${System.nanoTime()}")
        // VpnService.prepare now answers null, so connecting asks for no user consent.
        ShadowVpnService.setPrepareResult(null)
        // The store has no purchases on this device.
        com.android.billingclient.api.BillingClient.reset()
        // A new process: the VPN SDK's connection state (a static) starts disconnected.
        BaseIKEv2VPNManager.getConnectionSubject().onNext(IKEv2Connection.createWithConnectionStatus(IKEv2ConnectionStatus.DISCONNECTED))
        // The order matters. Touching TestBackend.server first starts the backend. getApplication
        // then creates the lazily made App, which must exist before GlobalContext.get can return
        // its Koin.
        TestBackend.server
        RuntimeEnvironment.getApplication()
        val koin = GlobalContext.get()
        val sessions = koin.get<AuthSessionHandler>()
        runBlocking {
            // Every call uses a new email built from nanoTime. The test's signUp block receives
            // that email and must return Success.
            assertTrue(koin.get<AccountApi>().signUp("home${System.nanoTime()}@mail.example") is ActionEvent.Success<*>)
            if (premium) pay(koin)
            // Blocks until the selected server arrives as Success, so the current server is known
            // before the screen starts.
            koin.get<ServerRepository>().observeSelectedServer(true).first { it is ActionEvent.Success }
        }
        if (koin.get<AccountApi>().getConnectionState().value !is UserState.Basic) {
            // An account not on Basic is asked for its account type at its first start (see the
            // test above): taken as answered unless the test asks.
            Host.waitUntil { sessions.logoutEventsFlow.value != null }
            if (accountTypeAnswered) sessions.logoutEventsFlow.value?.markHandled(true)
        }
        // The launch comes only after the account, payment and any account-type event are settled.
        controller = Host.launch()
        // The screen was left to route to the account-type choice, so there is no HomeFragment to
        // return.
        if (!accountTypeAnswered) return null
        val root = AppUtils.findRootNavController(activity)
        // Waits for both the root at user navigation and a resumed HomeFragment with a view in the
        // visible tab.
        Host.waitUntil { root.currentDestination?.id == R.id.user_navigation_fragment && current() is HomeFragment }
        assertEquals(R.id.user_navigation_fragment, root.currentDestination?.id)
        val home = current() as HomeFragment
        // The server list and the server of the view model must both be set, because tests read
        // currentServer.value!! straight away.
        Host.waitUntil { koin.get<CurrentServerManager>().serverEntities.value != null && home.connectionViewModel.currentServer.value != null }
        return home
    }

    private suspend fun pay(koin: Koin) {
        val token = "token-${System.nanoTime()}"
        // The token is unique per call and also forms the transaction id, so each paid month is a
        // new transaction on the backend.
        val paid = koin.get<AddTransactionUseCase>().addTransaction("GPA.$token", "monthly_999", "USD", "com.ellato", "monthly_999", token)
        assertTrue("$paid", paid is ActionEvent.Success<*>)
    }

    /** The VPN service started by the last connect, disconnect or pause, run as Android runs it. */
    private fun serviceCommand() {
        val app = RuntimeEnvironment.getApplication()
        // Waits until a tap has started a service. The intent is then taken off the queue, so each
        // call consumes exactly one start.
        Host.waitUntil { shadowOf(app).peekNextStartedService() != null }
        val intent = shadowOf(app).nextStartedService
        assertNotNull(intent)
        // The first command creates the service and runs startCommand with startId 1. Every later
        // command reuses the same controller with the new intent and startId 2.
        vpn = vpn?.withIntent(intent)?.startCommand(0, 2)
            ?: Robolectric.buildService(IKEv2VPNService::class.java, intent).create().startCommand(0, 1)
    }

    private fun waitFor(home: HomeFragment, condition: com.ellato.databinding.HomeFragmentBinding.() -> Boolean) {
        Host.waitUntil { home.binding.condition() }
        // The condition is evaluated against the live binding again after the wait, and all texts
        // under its root form the failure message.
        assertTrue(Host.texts(home.binding.root).toString(), home.binding.condition())
    }

    private fun text(id: Int) = activity.getString(id)

    private fun tap(view: View) {
        view.performClick()
        // Idling the main looper runs the work the click posted before the test reads the views.
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    private fun tabHost(): NavHostFragment {
        val shell = (activity.supportFragmentManager.findFragmentById(R.id.root_nav_host) as NavHostFragment).childFragmentManager.primaryNavigationFragment!!
        // The shell's children include one NavHostFragment per tab, and only the visible one is
        // attached. first throws if none is attached yet.
        return shell.childFragmentManager.fragments.filterIsInstance<NavHostFragment>().first { !it.isDetached }
    }

    private fun tab(): NavController = tabHost().navController

    /**
     * Prefers a resumed HomeFragment with a view, otherwise the resumed primary fragment. It is
     * null while the tab host is not yet available.
     */
    private fun current(): Fragment? = runCatching {
        tabHost().childFragmentManager.fragments.firstOrNull { it is HomeFragment && it.isResumed && it.view != null }
            ?: tabHost().childFragmentManager.primaryNavigationFragment?.takeIf { it.view != null && it.isResumed }
    }.getOrNull()

    private fun dialog(): QuickConnectionDialogFragment? = runCatching {
        // Only a QuickConnectionDialogFragment whose dialog is showing counts, so null also means
        // the dialog was dismissed.
        tabHost().childFragmentManager.fragments.filterIsInstance<QuickConnectionDialogFragment>().firstOrNull { it.dialog?.isShowing == true }
    }.getOrNull()

    private companion object {
        // The same password is used for every account the tests create.
        const val PASSWORD = "S3cret!pass"
    }
}
