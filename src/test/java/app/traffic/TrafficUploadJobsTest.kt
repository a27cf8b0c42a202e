/*
 * Launches the app with a signed-in user, records spent traffic, then reconnects. The test expects
 * the upload to clear the counter and lower the user's remaining traffic by the same amount.
 */
package app.traffic

import com.ellato.data.preferences.HotbotPreferences
import com.ellato.host.Host
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import vpn.api.VpnService2

/** A free user's counted traffic is uploaded to the backend through App's user repository. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class TrafficUploadJobsTest {

    @After
    fun tearDown() = Host.stop()

    @Test
    fun spentTrafficIsUploadedAndTheRemainderFollows() {
        Host.launch()
        Host.signIn()
        val prefs = GlobalContext.get().get<HotbotPreferences>()
        // The first reconnect settles the user data, so the baseline reflects the backend.
        runBlocking { GlobalContext.get().get<VpnService2>().reconnect() }
        val before = prefs.userData!!.availableTraffic

        // 5,000,000 bytes are marked as spent and not yet uploaded.
        prefs.trafficSpend = 5_000_000L
        val result = runBlocking { GlobalContext.get().get<VpnService2>().reconnect() }

        assertTrue("$result", result is ActionEvent.Success)
        // The counter is reset to 0 after the upload, so the same traffic is not sent twice.
        assertEquals(0L, prefs.trafficSpend)
        // For example, 100,000,000 available before leaves 95,000,000 after.
        assertEquals(before - 5_000_000L, prefs.userData!!.availableTraffic)
    }
}
