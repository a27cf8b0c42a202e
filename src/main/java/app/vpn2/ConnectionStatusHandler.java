/*
 * Receives each IKEv2 connection update from the SDK observable and turns it into the app's
 * ConnectionStatus. It publishes that status to the manager's state flow, resets HTTP clients once
 * connected, and starts or cancels the coroutine job that observes the connection. It reads and
 * clears the manager's pauseTimeout, which disconnect sets.
 */
package app.vpn2;

import kotlin.jvm.internal.Intrinsics;

import app.traffic.ConnectionStatus;
import app.traffic.ConnectionStatus.Status;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

import ikev2.network.sdk.entities.IKEv2Connection;
import ikev2.network.sdk.entities.IKEv2Server;

import kotlin.NoWhenBranchMatchedException;
import kotlin.coroutines.EmptyCoroutineContext;

import connection.ConnectionListener;

import io.reactivex.functions.Consumer;

public final class ConnectionStatusHandler implements Consumer {
    public final VpnConnectionManager manager;


    public ConnectionStatusHandler(VpnConnectionManager manager) {
        this.manager = manager;
    }

    @Override
    public final void accept(Object obj) {
        Status status;
        VpnConnectionManager manager = this.manager;
        IKEv2Connection iKEv2Connection = (IKEv2Connection) obj;
        Intrinsics.checkNotNullParameter(manager, "this$0");
        // Maps the SDK status one-to-one to the app status. Any SDK value with no case here throws
        // NoWhenBranchMatchedException.
        switch (iKEv2Connection.getConnectionStatus()) {
            case CONNECTED:
                status = Status.CONNECTED;
                break;
            case CONNECTING:
                status = Status.CONNECTING;
                break;
            case NO_NETWORK:
                status = Status.NO_NETWORK;
                break;
            case UNAUTHORIZED:
                status = Status.UNAUTHORIZED;
                break;
            case DISCONNECTED:
                status = Status.DISCONNECTED;
                break;
            case VPN_PERMISSION_NOT_GRANTED:
                status = Status.VPN_PERMISSION_NOT_GRANTED;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        IKEv2Server server = iKEv2Connection.getServer();
        // The server IP is null when the update carries no server. The protocol is always IKEv2,
        // the event time is now, and the pause delay starts at -1.
        ConnectionStatus connectionStatus = new ConnectionStatus(status, server != null ? server.getServerIP() : null, ConnectionListener.IKEv2, System.currentTimeMillis(), -1);
        boolean isConnected = iKEv2Connection.isConnected();
        switch (connectionStatus.status) {
            case DISCONNECTED:
                // A disconnect while a pause is pending is reported as paused
                if (manager.pauseTimeout > 0) {
                    connectionStatus = connectionStatus.copy(Status.PAUSED, connectionStatus.serverIp, connectionStatus.protocol, connectionStatus.getEventTime(), manager.pauseTimeout);
                }
                break;
            // Any status other than DISCONNECTED clears a pending pause. A later unrelated
            // disconnect is then no longer reported as paused.
            default:
                manager.pauseTimeout = -1;
                break;
        }
        // The status is published before the observation job is changed, so collectors see the new
        // state first.
        manager.statusState.setValue(connectionStatus);
        // Uses the SDK's own isConnected flag rather than the mapped status to decide when HTTP
        // clients are reset.
        if (isConnected) {
            manager.httpClients.reset();
        }
        // At most one observation job is kept. The previous job is cancelled before a new one is
        // launched on the IO dispatcher for each transitional status.
        if (connectionStatus.isTransitional()) {
            Job activeJob = manager.connectJob;
            if (activeJob != null) {
                activeJob.cancel(null);
            }
            manager.connectJob = BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> ObserveConnectionCoroutineKt.observeConnection(manager, continuation));
            return;
        }
        // A settled status stops any running observation job.
        Job activeJob2 = manager.connectJob;
        if (activeJob2 != null) {
            activeJob2.cancel(null);
        }
    }
}
