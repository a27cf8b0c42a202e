/*
 * Exposes the selected VPN protocol as state. The value is seeded once, at construction, from the
 * use case's getVpnProtocol. Outside code reads it through the read-only protocolState, while
 * mutableProtocolState stays the writable source.
 */
package app.selectprotocol;

import androidx.lifecycle.ViewModel;

import app.domain.connection.VpnProtocolSettingsUseCase;

import connection.ConnectionListener;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class ProtocolViewModel extends ViewModel {
    public final VpnProtocolSettingsUseCase protocolSettingsUseCase;
    public final MutableStateFlow<ConnectionListener> mutableProtocolState;
    public final StateFlow<ConnectionListener> protocolState;
    public ProtocolViewModel(VpnProtocolSettingsUseCase vpnProtocolSettingsUseCase) {
        super();
        Intrinsics.checkNotNullParameter(vpnProtocolSettingsUseCase, "vpnProtocolSettingsUseCase");
        this.protocolSettingsUseCase = vpnProtocolSettingsUseCase;
        // The use case is read only here, so later changes in it show up only if
        // mutableProtocolState is set.
        MutableStateFlow<ConnectionListener> mutableState = StateFlowKt.MutableStateFlow(vpnProtocolSettingsUseCase.getVpnProtocol());
        this.mutableProtocolState = mutableState;
        // asStateFlow returns a read-only view of the same flow, so collectors see every update
        // but cannot write.
        this.protocolState = FlowKt.asStateFlow(mutableState);
    }
}
