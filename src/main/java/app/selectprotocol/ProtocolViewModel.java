package app.selectprotocol;

import androidx.lifecycle.ViewModel;

import app.domain.connection.VpnProtocolSettingsUseCase;

import app.protocol.ConnectionListener;

import g9.j1_2;

import j9.k0_2;
import j9.m0_2;
import j9.y_2;

/**
 * Holds the chosen protocol for the select-protocol screen.
 */
public final class ProtocolViewModel extends ViewModel {
    public final VpnProtocolSettingsUseCase protocolSettingsUseCase;
    public final y_2<ConnectionListener> mutableProtocolState;
    public final k0_2<ConnectionListener> protocolState;
    public ProtocolViewModel(VpnProtocolSettingsUseCase vpnProtocolSettingsUseCase) {
        super();
        c3.k0_2.f(vpnProtocolSettingsUseCase, "vpnProtocolSettingsUseCase");
        this.protocolSettingsUseCase = vpnProtocolSettingsUseCase;
        // The state is seeded once from getVpnProtocol() at construction. A later change made
        // elsewhere shows up only if written to mutableProtocolState.
        y_2<ConnectionListener> mutableState = m0_2.c(vpnProtocolSettingsUseCase.getVpnProtocol());
        this.mutableProtocolState = mutableState;
        this.protocolState = j1_2.c(mutableState);
    }
}
