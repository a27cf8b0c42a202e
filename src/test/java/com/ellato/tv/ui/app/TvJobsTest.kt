package com.ellato.tv.ui.app

import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.leanback.widget.ObjectAdapter
import androidx.lifecycle.ProcessLifecycleOwnerInitializer
import app.traffic.ConnectionManager
import app.traffic.ConnectionStatus
import com.ellato.host.Host
import com.ellato.host.VpnBuilderShadow
import ikev2.network.sdk.network.vpn.IKEv2VPNService
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowVpnService
import com.ellato.host.TestBackend
import com.ellato.tv.databinding.ActivateFragmentBinding
import com.ellato.tv.databinding.CreateUsernameFragmentBinding
import com.ellato.tv.ui.user.country.CountryActivity
import com.ellato.tv.ui.user.navigation.UserNavigationFragment
import countries.CountryFragment
import hint.HintView
import locations.LocationsFragment
import navigation.IconHeaderItem
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import java.time.Duration

/** The TV app as Android starts it from the leanback launcher. */
@RunWith(RobolectricTestRunner::class)
// App is made when the launch first asks for it, after the backend stand-in has started.
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [VpnBuilderShadow::class, VpnBuilderShadow.Fd::class])
class TvJobsTest {
    /**
     * The first delivered intent builds and creates the service, and later intents reuse this
     * controller, so every command reaches the same service instance.
     */
    private var service: ServiceController<IKEv2VPNService>? = null

    /** Plays Android's part: runs the service commands the app has started. */
    private fun runStartedServices() {
        // Drains the application's queue of started services until it is empty; unlike
        // Host.runStartedServices it does not idle the looper, which this class's waitUntil does
        // instead.
        val app = RuntimeEnvironment.getApplication()
        while (true) {
            val intent = shadowOf(app).nextStartedService ?: break
            // Every command is given start id 1.
            service = (service?.withIntent(intent) ?: Robolectric.buildService(IKEv2VPNService::class.java, intent).create())
                .startCommand(0, 1)
        }
    }


    @After
    fun tearDown() = Host.stop()

    /**
     * Returns as soon as the activity is set up, without waiting for routing; callers wait for the
     * screen they expect.
     */
    private fun launch(): FragmentActivity {
        TestBackend.server
        // The id is set only when none exists yet, so a second launch in one test keeps the same
        // device.
        if (Settings.Secure.getString(null, Settings.Secure.ANDROID_ID) == null) {
            Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "tv-${System.nanoTime()}")
        }
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer::class.java)
        RuntimeEnvironment.getApplication()
        return Robolectric.buildActivity(AppActivity::class.java).setup().get()
    }

    /** Runs the main looper, its clock going on with the wall clock, until [done] or 20 s. */
    private fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        // Sleeps and then advances the looper's clock by the same 50 ms, so delayed messages fall
        // due as wall time passes; plain idle() would run only tasks already due.
        while (System.currentTimeMillis() < end && !done()) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
        // A timeout fails the test here, and done() is checked once more in case it turned true
        // during the last step.
        assertTrue("waited 20 s in vain", done())
    }

    /**
     * Null until the activity has put its first screen into tv_root.
     */
    private fun FragmentActivity.screen(): Fragment? = supportFragmentManager.findFragmentById(com.ellato.R.id.tv_root)

    /**
     * Depth-first list of the view and all its descendants, invisible ones included, unlike
     * Host.texts, which skips views that are not visible.
     */
    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    private fun FragmentActivity.screenName(): String? = screen()?.javaClass?.simpleName

    private fun signedInNavigation(beforeSignIn: () -> Unit = {}): UserNavigationFragment {
        val activity = launch()
        // Runs after launch and before sign-in, so anything it writes is in place when the
        // navigation screen is built.
        beforeSignIn()
        Host.signIn()
        waitUntil { activity.screen() is UserNavigationFragment }
        return activity.screen() as UserNavigationFragment
    }

    @Test
    fun newDeviceIsRoutedToActivation() {
        val activity = launch()
        waitUntil { activity.screenName() == "ActivateFragment" }
    }

    @Test
    fun activationShowsCodeAndQrAndSignsInOnceConfirmed() {
        val activity = launch()
        waitUntil { activity.screen()?.view?.let { "Code: " in ActivateFragmentBinding.bind(it).activateText.text } == true }
        val binding = ActivateFragmentBinding.bind(activity.screen()!!.requireView())
        assertNotNull((binding.qrCodeImage.drawable as BitmapDrawable).bitmap)
        // Takes the six digits after "Code: "; the !! fails the test if they are missing.
        val code = Regex("Code: (\\d{6})").find(binding.activateText.text)!!.groupValues[1]

        // The user, with an account made on a phone, confirms the code there.
        val email = "tv${System.nanoTime()}@mail.example"
        // The account is made over HTTP with another device id, as a phone would, and not through
        // this device's app.
        val signup = """{"email":"$email","password":"S3cret!pass","deviceId":"phone-1","freemium":false}"""
        OkHttpClient().newCall(
            Request.Builder().url(TestBackend.server.url() + "api/v1/auth/signup")
                .post(signup.toRequestBody("application/json".toMediaType())).build()
        ).execute().use { assertTrue(it.isSuccessful) }
        TestBackend.server.confirmActivation(code, email)

        waitUntil { activity.screen() is UserNavigationFragment }
    }

    @Test
    fun createUsernameShowsItsQrCode() {
        val activity = launch()
        waitUntil { activity.screenName() == "ActivateFragment" }
        ActivateFragmentBinding.bind(activity.screen()!!.requireView()).createAccountButton.performClick()
        waitUntil { activity.screenName() == "CreateUsernameFragment" }
        val binding = CreateUsernameFragmentBinding.bind(activity.screen()!!.requireView())
        assertTrue(binding.orderText.text.contains(activity.getString(com.ellato.R.string.hotbot_order_url)))
        assertNotNull((binding.qrCodeImage.drawable as BitmapDrawable).bitmap)
    }

    @Test
    fun navigationListsItsSectionsAndHintsOnLocations() {
        // The user has had the app for two days.
        val navigation = signedInNavigation {
            // One day is 86_400_000 ms, so the stored first launch is two days back; commit()
            // writes synchronously, before the sign-in builds the navigation.
            RuntimeEnvironment.getApplication().getSharedPreferences("tv_navigation", 0).edit()
                .putLong("first_launch_time", System.currentTimeMillis() - 2 * 86_400_000L).commit()
        }
        val adapter: ObjectAdapter = navigation.adapter
        // The rows' header ids must be exactly 1, 2 and 3, in that order.
        assertEquals(listOf(1L, 2L, 3L), (0 until adapter.size()).map { (adapter.get(it) as androidx.leanback.widget.Row).headerItem.id })
        assertTrue((0 until adapter.size()).all { (adapter.get(it) as androidx.leanback.widget.Row).headerItem is IconHeaderItem })
        waitUntil { navigation.mainFragment is home.HomeFragment }

        navigation.setSelectedPosition(1)
        // Position 1 is the locations section, which shows a hint; position 2, the menu, must show
        // none.
        waitUntil { navigation.mainFragment is LocationsFragment && views(navigation.requireView()).any { it is HintView } }
        navigation.setSelectedPosition(2)
        waitUntil { navigation.mainFragment is menu.MenuFragment && views(navigation.requireView()).none { it is HintView } }
    }

    @Test
    fun countryOpensItsActivityWhichConnectsToTheChosenServer() {
        // The user has given the VPN permission before.
        ShadowVpnService.setPrepareResult(null)
        val navigation = signedInNavigation()
        navigation.setSelectedPosition(1)
        waitUntil { navigation.mainFragment is LocationsFragment }
        val locations = navigation.mainFragment as LocationsFragment
        waitUntil { views(locations.requireView()).any { it is TextView && it.isLongClickable && it.text.isNotBlank() } }
        // A long click on the first non-blank, long-clickable text opens that country's activity;
        // Robolectric only records the start, so the test builds the activity from the recorded
        // intent.
        views(locations.requireView()).first { it is TextView && it.isLongClickable && it.text.isNotBlank() }.performLongClick()

        val intent = shadowOf(navigation.requireActivity()).nextStartedActivity
        assertEquals(CountryActivity::class.java.name, intent.component!!.className)
        val country = Robolectric.buildActivity(CountryActivity::class.java, intent).setup().get()
        // single() fails if the activity holds more than one fragment.
        val fragment = country.supportFragmentManager.fragments.single() as CountryFragment
        waitUntil { fragment.adapter.size() > 0 }
        waitUntil { views(fragment.requireView()).any { it is TextView && it.text.isNotBlank() && it.hasOnClickListeners() } }
        // Each server is labelled with its city, e.g. "Amsterdam (127.0.3.1)".
        val rows = views(fragment.requireView()).filter { it is TextView && it.hasOnClickListeners() }.map { (it as TextView).text.toString() }
        // Each row must be a capitalised name followed by a loopback address of the form
        // 127.0.d.d, with one digit in each of the last two places.
        assertTrue(rows.toString(), rows.all { it.matches(Regex("[A-Z][A-Za-z ]+ \\(127\\.0\\.\\d\\.\\d\\)")) })
        views(fragment.requireView()).first { it is TextView && it.text.isNotBlank() && it.hasOnClickListeners() }.performClick()
        val connection = GlobalContext.get().get<ConnectionManager>()
        // Delivers the started service commands on every poll, so the connect request reaches the
        // service before the state is read.
        waitUntil { runStartedServices(); connection.vpnStateFlow.value?.status == ConnectionStatus.Status.CONNECTED }
    }
}
