package com.ellato.service

import android.content.Intent
import android.service.quicksettings.Tile
import app.traffic.ActionEvent
import app.traffic.CurrentServerManager
import com.ellato.R
import com.ellato.host.Host
import com.ellato.host.VpnBuilderShadow
import com.ellato.ui.app.AppActivity
import ikev2.network.sdk.network.vpn.IKEv2VPNService
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
import vpn.api.ServerRepository

/** The Quick Settings tile: it follows the connection, and a tap connects, disconnects or opens the app. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [VpnBuilderShadow::class, VpnBuilderShadow.Fd::class])
// App is made when the launch first asks for it, after the backend stand-in has started.
@LazyApplication(LazyApplication.LazyLoad.ON)
class TileJobsTest {
    @After
    fun tearDown() = Host.stop()

    @Test
    fun tileFollowsTheConnectionAndItsTapConnectsDisconnectsOrOpensTheApp() {
        // The activity answers the connection's VPN consent requests.
        Host.launch()
        val app = RuntimeEnvironment.getApplication()
        val koin = GlobalContext.get()
        val tile = Robolectric.buildService(QSTileService::class.java).create().get()
        tile.onStartListening()
        Host.waitUntil { tile.qsTile.label != null }
        assertEquals(Tile.STATE_INACTIVE, tile.qsTile.state)
        assertEquals(app.getString(R.string.app_name), tile.qsTile.label)

        // Signed out, no consent: the tap opens the app to connect.
        ShadowVpnService.setPrepareResult(Intent("android.net.VpnService"))
        shadowOf(app).clearNextStartedActivities()
        tile.onClick()
        Host.waitUntil { shadowOf(app).peekNextStartedActivity() != null }
        val opened = shadowOf(app).nextStartedActivity
        assertEquals("CONNECT", opened.action)
        assertEquals(AppActivity::class.java.name, opened.component?.className)

        // Signed in with a server chosen and consent given: the tap connects.
        Host.signIn()
        runBlocking { koin.get<ServerRepository>().observeSelectedServer(true).first { it is ActionEvent.Success } }
        val servers = koin.get<CurrentServerManager>()
        Host.waitUntil { servers.serverEntities.value != null }
        ShadowVpnService.setPrepareResult(null)
        // The VPN service gets the program's start commands, in order, as Android would deliver them.
        val vpn = Robolectric.buildService(IKEv2VPNService::class.java).create()
        var startId = 0
        val deliver = { generateSequence { shadowOf(app).nextStartedService }.forEach { vpn.withIntent(it).startCommand(0, ++startId) } }
        shadowOf(app).clearStartedServices()
        tile.onClick()
        Host.waitUntil { deliver(); tile.qsTile.state == Tile.STATE_ACTIVE }
        assertEquals(Tile.STATE_ACTIVE, tile.qsTile.state)
        assertEquals(app.getString(R.string.home_status_connected), tile.qsTile.label)
        assertEquals(serverTitle(app, servers.serverEntities.value!!), tile.qsTile.subtitle)

        // Connected: the tap disconnects.
        tile.onClick()
        Host.waitUntil { deliver(); tile.qsTile.state == Tile.STATE_INACTIVE }
        assertEquals(Tile.STATE_INACTIVE, tile.qsTile.state)
        assertEquals(app.getString(R.string.home_status_disconnected), tile.qsTile.label)
        assertNull(tile.qsTile.subtitle)
    }
}
