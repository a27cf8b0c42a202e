/*
 * Signs a user up, opens the Settings screen from the tab menu, moves the tab to the protocol
 * picker, taps the OpenVPN TCP radio button, and then checks two things: the protocol held by
 * VpnProtocolSettingsUseCase from the Koin graph, and the button's checked state. Before it reads
 * views or values, each step waits through SettingsScreens or Host, because navigation and storing
 * finish after the tap returns.
 */
package com.ellato.ui.settings

import app.domain.connection.VpnProtocolSettingsUseCase
import com.ellato.R
import com.ellato.host.Host
import connection.ConnectionListener
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import com.google.android.material.radiobutton.MaterialRadioButton

/** Select protocol, opened from Settings: the picked protocol is stored and shown. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SelectProtocolJobsTest {

    /**
     * JUnit runs this after each test even when the test fails, so Host is stopped before the next
     * test launches again.
     */
    @After
    fun tearDown() = Host.stop()

    @Test
    fun thePickedProtocolIsStoredAndShown() {
        SettingsScreens.open { email -> signUp(email, SettingsScreens.PASSWORD) }
        SettingsScreens.current()!!.requireView().findViewById<android.view.View>(R.id.settings_section)!!.performClick()
        SettingsScreens.waitFor(R.id.settings_fragment)
        // Goes to the picker by action id on the selected tab's nav controller rather than by
        // tapping a view.
        SettingsScreens.tab().navigate(R.id.action_to_select_protocol)
        SettingsScreens.waitFor(R.id.select_protocol_fragment)
        val view = SettingsScreens.current()!!.requireView()
        // tap presses, clicks and drains the main looper, as the radio button's listener needs a
        // pressed view.
        SettingsScreens.tap(view.findViewById<MaterialRadioButton>(R.id.protocol_openvpn_tcp)!!)
        val useCase = GlobalContext.get().get<VpnProtocolSettingsUseCase>()
        // The stored value changes only after the tap's work runs, so the test polls the use case
        // before it asserts.
        Host.waitUntil { useCase.getVpnProtocol() == ConnectionListener.OPEN_VPN_TCP }
        assertEquals(ConnectionListener.OPEN_VPN_TCP, useCase.getVpnProtocol())
        assertTrue(view.findViewById<MaterialRadioButton>(R.id.protocol_openvpn_tcp)!!.isChecked)
    }
}
