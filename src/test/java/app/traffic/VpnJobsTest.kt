package app.traffic

import android.os.Looper
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import app.repository.AddTransactionUseCase
import app.servers.ServersUseCase2
import app.servers2.ServerEntity
import kotlinx.coroutines.launch
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkCapabilities
import vpn.api.VpnService2
import com.ellato.host.Host
import com.ellato.host.VpnBuilderShadow
import ikev2.network.sdk.entities.IKEv2Connection
import ikev2.network.sdk.entities.IKEv2ConnectionStatus
import ikev2.network.sdk.network.vpn.BaseIKEv2VPNManager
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
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowVpnService

/** Connecting from the program's own ConnectionManager (as App's Koin builds it) to the IKEv2 service and back. */
@OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [VpnBuilderShadow::class, VpnBuilderShadow.Fd::class])
class VpnJobsTest {

    @After
    fun tearDown() = Host.stop()

    private val connectionManager get() = GlobalContext.get().get<ConnectionManager>()

    private fun runStartedServices() = Host.runStartedServices()

    /** Runs the service's commands until the connection is [expected]. */
    private fun reach(expected: ConnectionStatus.Status) {
        Host.waitUntil { runStartedServices(); status() == expected }
        assertEquals(expected, status())
    }

    private fun status() = connectionManager.vpnStateFlow.value?.status

    /** A signed-in user on Home; [premium] pays a month first (auto-connect is for paid accounts). */
    private fun signedInOnHome(premium: Boolean = false) {
        ShadowVpnService.setPrepareResult(null)
        // A new device: the VPN SDK's connection state (a static) starts disconnected.
        BaseIKEv2VPNManager.getConnectionSubject().onNext(IKEv2Connection.createWithConnectionStatus(IKEv2ConnectionStatus.DISCONNECTED))
        val first = Host.launch()
        Host.signIn()
        if (premium) runBlocking {
            val token = "token-${System.nanoTime()}"
            val paid = GlobalContext.get().get<AddTransactionUseCase>().addTransaction("GPA.$token", "monthly_999", "USD", "com.ellato", "monthly_999", token)
            assertTrue("$paid", paid is ActionEvent.Success<*>)
        }
        Host.relaunch(first)
    }

    private fun server(countryCode: String) = runBlocking {
        // The server list is synced as the Locations tab loads it.
        GlobalContext.get().get<ServerRepository>().observeServers().first()
        (GlobalContext.get().get<ServersUseCase2>().selectFastestServer(countryCode) as ActionEvent.Success).data
    }

    private fun connectTo(server: ServerEntity) {
        // The VPN permission is asked on the activity's main thread, so the looper keeps running.
        val result = CoroutineScope(Dispatchers.Default).async { connectionManager.connect(server) }
        Host.waitUntil { result.isCompleted }
        assertTrue("${result.getCompleted()}", result.getCompleted() is ActionEvent.Success)
        reach(ConnectionStatus.Status.CONNECTED)
        assertEquals(server.ip, connectionManager.vpnStateFlow.value?.serverIp)
    }

    @Test
    fun connectsToAServerThenDisconnects() {
        signedInOnHome()
        connectTo(server("DE"))
        assertTrue(VpnBuilderShadow.calls.contains("establish"))

        runBlocking { connectionManager.disconnect(true) }
        reach(ConnectionStatus.Status.DISCONNECTED)
    }

    @Test
    fun pausesThenReconnectsToTheSameServer() {
        signedInOnHome()
        val berlin = server("DE")
        connectTo(berlin)
        // As Home's pause menu does it (HomeJobsTest pauses for 5 minutes), with a shorter pause.
        val connected = connectionManager.vpnStateFlow.value!!
        connectionManager.connectionJob = CoroutineScope(Dispatchers.Default).launch { connectionManager.pauseConnection(connected, 3_000) }
        reach(ConnectionStatus.Status.PAUSED)
        reach(ConnectionStatus.Status.CONNECTED)
        assertEquals(berlin.ip, connectionManager.vpnStateFlow.value?.serverIp)
    }

    @Test
    fun aServerThatFailsIsRetriedWithTheNextOneOfItsCountry() {
        signedInOnHome()
        val failing = server("DE")
        // That gateway rejects the login (the native stand-in's switch).
        System.setProperty("androidbridge.refuse", failing.ip)
        try {
            val result = CoroutineScope(Dispatchers.Default).async { connectionManager.connect(failing) }
            Host.waitUntil { result.isCompleted && shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null }
            val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedService
            Host.vpnService = Robolectric.buildService(IKEv2VPNService::class.java, intent).create()
            // As on a device, the manager sees the service connecting before the gateway answers:
            // the command runs, and its updates reach the manager one by one.
            Host.vpnService!!.get().onStartCommand(intent, 0, 1)
            repeat(20) { if (status() != ConnectionStatus.Status.CONNECTING) shadowOf(Looper.getMainLooper()).runOneTask() }
            assertEquals(ConnectionStatus.Status.CONNECTING, status())
            Thread.sleep(500)
            reach(ConnectionStatus.Status.CONNECTED)
            val retried = runBlocking { GlobalContext.get().get<ServersUseCase2>().getServer(connectionManager.vpnStateFlow.value!!.serverIp!!)!! }
            assertEquals("DE", retried.countryCode)
            assertTrue(retried.ip != failing.ip)
        } finally {
            System.clearProperty("androidbridge.refuse")
        }
    }

    @Test
    fun autoConnectsOnlyOnTheNetworkTypeWhoseSwitchIsOn() {
        signedInOnHome(premium = true)
        val settings = GlobalContext.get().get<VpnService2>()
        settings.setNotificationsEnabled(true) // auto-connect on Wi-Fi
        settings.setKillSwitch(false) // not on mobile
        val mobile = network(NetworkCapabilities.TRANSPORT_CELLULAR, 1)
        val monitor = GlobalContext.get().get<NetworkMonitor>()
        Host.waitUntil { monitor.state.value == NetworkMonitor.NetworkType.MOBILE }
        // Long enough for an attempt to reach the service.
        val until = System.currentTimeMillis() + 3_000
        Host.waitUntil { runStartedServices(); System.currentTimeMillis() > until }
        assertTrue("${status()}", connectionManager.vpnStateFlow.value?.isInactive() ?: true)

        callbacks().forEach { it.onLost(mobile) }
        network(NetworkCapabilities.TRANSPORT_WIFI, 2)
        reach(ConnectionStatus.Status.CONNECTED)
    }

    private fun callbacks() = shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)).networkCallbacks.toList()

    /** Plays the device joining a network of this transport. */
    private fun network(transport: Int, id: Int): Network {
        val network = ShadowNetwork.newInstance(id)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addTransportType(transport)
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)).setNetworkCapabilities(network, capabilities)
        callbacks().forEach { it.onAvailable(network) }
        return network
    }
}
