/*
 * Ignores each emitted value and starts the IKEv2 VPN service with the networkUnavailable action,
 * using the monitor's stored context.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import ikev2.network.sdk.network.vpn.IKEv2VPNService;

import io.reactivex.functions.Consumer;

public final class NetworkUnavailableConsumer<T> implements Consumer {
    public final NetworkMonitor monitor;

    public NetworkUnavailableConsumer(NetworkMonitor networkMonitor) {
        this.monitor = networkMonitor;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object o) {
        // Every value builds a new Intent and makes its own startService call, so repeated
        // emissions are not merged.
        Intent intent = new Intent(this.monitor.appContext, IKEv2VPNService.class);
        Context context = this.monitor.appContext;
        intent.setAction("networkUnavailable");
        context.startService(intent);
    }
}
