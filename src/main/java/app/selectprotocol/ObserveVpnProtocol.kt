/*
 * Mirrors the selected VPN protocol on the protocol settings screen: invoke collects the view
 * model's protocolState and highlights the matching button in the fragment's view binding for each
 * emitted value. Values other than the three handled ones leave the buttons unchanged.
 */
package app.selectprotocol

import com.ellato.ui.settings.selectprotocol.SelectProtocolFragment
import kotlinx.coroutines.flow.FlowCollector
import connection.ConnectionListener

class ObserveVpnProtocol(
    private val fragment: SelectProtocolFragment
) {
    suspend operator fun invoke() {
        fragment.viewModel.value.protocolState.collect(
            VpnProtocolCollector(fragment)
        )
    }

    private class VpnProtocolCollector(
        private val fragment: SelectProtocolFragment
    ) : FlowCollector<ConnectionListener> {

        override suspend fun emit(value: ConnectionListener) {
            // The binding is read on every emission, so it belongs to the fragment's current view.
            val binding = fragment.viewBinding

            when (value) {
                ConnectionListener.OPEN_VPN_UDP -> {
                    SelectProtocolFragment.selectButton(fragment, binding.openVpnUdpButton)
                }

                ConnectionListener.IKEv2 -> {
                    SelectProtocolFragment.selectButton(fragment, binding.ikev2Button)
                }

                ConnectionListener.OPEN_VPN_TCP -> {
                    SelectProtocolFragment.selectButton(fragment, binding.openVpnTcpButton)
                }
            }
        }
    }
}
