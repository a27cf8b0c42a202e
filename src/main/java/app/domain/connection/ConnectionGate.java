package app.domain.connection;

import app.model.AutoConnectSettings;

import app.traffic.NetworkManager;

import app.common.k0_2;

import vpn.api.VpnService2;

public final class ConnectionGate {
    public final VpnService2 userRepository;
    public final NetworkManager networkManager;

    public ConnectionGate(VpnService2 userRepo, NetworkManager networkManager) {
        k0_2.f(userRepo, "userRepo");
        k0_2.f(networkManager, "networkManager");
        this.userRepository = userRepo;
        this.networkManager = networkManager;
    }

    public final boolean canConnect() {
        AutoConnectSettings autoConnectSettings = this.userRepository.getConnectionStats();
        // This relies on NetworkType order: 0 uses the Wi-Fi flag and 1 the mobile flag. Any other
        // type returns false, so reordering the enum changes behavior.
        int ordinal = ((NetworkManager.NetworkType) this.networkManager.getNetworkType().getValue()).ordinal();
        if (ordinal == 0) {
            return autoConnectSettings.autoConnectOnWifi;
        }
        if (ordinal != 1) {
            return false;
        }
        return autoConnectSettings.autoConnectOnMobile;
    }
}
