package unnamed;

import android.net.VpnService;

/**
 * Holds the VPN service that a VpnBuilderHelper builds the interface for.
 */
public final class VpnServiceMonitor {
    public final VpnService vpnService;

    public VpnServiceMonitor(VpnService vpnService) {
        this.vpnService = vpnService;
    }
}
