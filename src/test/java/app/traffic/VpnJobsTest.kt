package app.traffic

import android.os.Looper
import app.servers.ServersUseCase2
import com.ellato.host.Host
import com.ellato.host.VpnBuilderShadow
import ikev2.network.sdk.network.vpn.IKEv2VPNService
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import vpn.api.ServerRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowVpnService

/** Connecting from the program's own ConnectionManager (as App's Koin builds it) to the IKEv2 service and back. */
@OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [VpnBuilderShadow::class, VpnBuilderShadow.Fd::class])
class VpnJobsTest {
    private var service: ServiceController<IKEv2VPNService>? = null

    @After
    fun tearDown() = Host.stop()

    private val connectionManager get() = GlobalContext.get().get<ConnectionManager>()

    /** Plays Android's part: runs the service commands the app has started. */
    private fun runStartedServices() {
        val app = RuntimeEnvironment.getApplication()
        while (true) {
            val intent = shadowOf(app).nextStartedService ?: break
            service = (service?.withIntent(intent) ?: Robolectric.buildService(IKEv2VPNService::class.java, intent).create())
                .startCommand(0, 1)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun status() = connectionManager.vpnStateFlow.value?.status

    private fun signedInOnHome() {
        ShadowVpnService.setPrepareResult(null)
        val first = Host.launch()
        Host.signIn()
        Host.relaunch(first)
    }

    private fun server(countryCode: String) = runBlocking {
        // The server list is synced as the Locations tab loads it.
        GlobalContext.get().get<ServerRepository>().observeServers().first()
        (GlobalContext.get().get<ServersUseCase2>().selectFastestServer(countryCode) as ActionEvent.Success).data
    }

    @Test
    fun connectsToAServerThenDisconnects() {
        signedInOnHome()
        val berlin = server("DE")
        // The VPN permission is asked on the activity's main thread, so the looper keeps running.
        val result = CoroutineScope(Dispatchers.Default).async { connectionManager.connect(berlin) }
        Host.waitUntil { result.isCompleted }
        assertTrue("${result.getCompleted()}", result.getCompleted() is ActionEvent.Success)
        Host.waitUntil { runStartedServices(); status() == ConnectionStatus.Status.CONNECTED }
        assertEquals(ConnectionStatus.Status.CONNECTED, status())
        assertEquals(berlin.ip, connectionManager.vpnStateFlow.value?.serverIp)
        assertTrue(VpnBuilderShadow.calls.contains("establish"))

        runBlocking { connectionManager.disconnect(true) }
        Host.waitUntil { runStartedServices(); status() == ConnectionStatus.Status.DISCONNECTED }
        assertEquals(ConnectionStatus.Status.DISCONNECTED, status())
    }
}
