package app.selectprotocol

import com.ellato.ui.settings.selectprotocol.SelectProtocolFragment
import kotlinx.coroutines.flow.FlowCollector
import vpn.VpnProtocol

/**
 * Suspends while protocolState keeps emitting. Each emitted protocol marks exactly one option in
 * the fragment.
 */
class ObserveVpnProtocol(
    private val fragment: SelectProtocolFragment
) {
    suspend operator fun invoke() {
        fragment.viewModel.protocolState.collect(
            VpnProtocolCollector(fragment)
        )
    }

    private class VpnProtocolCollector(
        private val fragment: SelectProtocolFragment
    ) : FlowCollector<VpnProtocol> {

        override suspend fun emit(value: VpnProtocol) {
            // Binding is read on every emission rather than held, so each update uses the
            // fragment's current binding.
            val binding = fragment.binding

            when (value) {
                VpnProtocol.OPENVPN_UDP -> {
                    fragment.selectOnly(binding.protocolOpenvpnUdp)
                }

                VpnProtocol.IKEV2_IPSEC -> {
                    fragment.selectOnly(binding.protocolIkev2)
                }

                VpnProtocol.OPENVPN_TCP -> {
                    fragment.selectOnly(binding.protocolOpenvpnTcp)
                }
            }
        }
    }
}
