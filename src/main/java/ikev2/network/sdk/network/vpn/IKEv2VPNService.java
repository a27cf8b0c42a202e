/*
 * Concrete VPN service that keeps the base behaviour on each status change, including the
 * NO_NETWORK retry, and then publishes the current getConnection result on BaseIKEv2VPNManager's
 * shared connection subject.
 */
package ikev2.network.sdk.network.vpn;

import kotlin.jvm.internal.Intrinsics;

import ikev2.network.sdk.entities.IKEv2ConnectionStatus;

public final class IKEv2VPNService extends BaseIKEv2VPNService {
    @Override
    public final void onStatusChanged(IKEv2ConnectionStatus connectionStatus) {
        Intrinsics.checkParameterIsNotNull(connectionStatus, "connectionStatus");
        super.onStatusChanged(connectionStatus);
        BaseIKEv2VPNManager.Companion companion = BaseIKEv2VPNManager.Companion;
        companion.getConnectionSubject().onNext(getConnection());
    }
}
