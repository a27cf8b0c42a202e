/*
 * Runnable posted on NO_NETWORK that tears down the service's native side and then reconnects,
 * using the static accessors because those members are private.
 */
package ikev2.network.sdk.network.vpn;

final class NetworkRetryTask implements Runnable {
    public final BaseIKEv2VPNService service;

    public NetworkRetryTask(BaseIKEv2VPNService service) {
        this.service = service;
    }

    @Override // java.lang.Runnable
    public final void run() {
        BaseIKEv2VPNService.stopCharon(this.service);
        BaseIKEv2VPNService.startConnection(this.service);
    }
}
