/*
 * Saves the chosen protocol, then publishes the value read back from the use case rather than the
 * requested one.
 */
package app.selectprotocol

import connection.ConnectionListener

class SetVpnProtocol(
    private val viewModel: ProtocolViewModel,
    private val protocol: ConnectionListener
) {
    suspend operator fun invoke() {
        viewModel.protocolSettingsUseCase.setVpnProtocol(protocol)
        viewModel.mutableProtocolState.value =
            viewModel.protocolSettingsUseCase.getVpnProtocol()
    }
}
