/*
 * Decides whether an automatic connection is allowed on the current network by reading the stored
 * settings and the ordinal of the network monitor's current state.
 */
package app.domain.connection;

import app.model.AutoConnectSettings;

import app.traffic.NetworkMonitor;

import kotlin.jvm.internal.Intrinsics;

import vpn.api.VpnService2;

public final class ConnectionGate {
    public final VpnService2 userRepository;
    public final NetworkMonitor networkManager;

    public ConnectionGate(VpnService2 userRepo, NetworkMonitor networkManager) {
        Intrinsics.checkNotNullParameter(userRepo, "userRepo");
        Intrinsics.checkNotNullParameter(networkManager, "networkManager");
        this.userRepository = userRepo;
        this.networkManager = networkManager;
    }

    public final boolean canConnect() {
        AutoConnectSettings autoConnectSettings = this.userRepository.getConnectionStats();
        // Ordinal 0 returns the Wi-Fi flag and ordinal 1 returns the mobile flag. Any other
        // ordinal returns false whatever the settings are, so reordering that enum changes the
        // result.
        int ordinal = this.networkManager.getState().getValue().ordinal();
        if (ordinal == 0) {
            return autoConnectSettings.autoConnectOnWifi;
        }
        if (ordinal != 1) {
            return false;
        }
        return autoConnectSettings.autoConnectOnMobile;
    }
}
