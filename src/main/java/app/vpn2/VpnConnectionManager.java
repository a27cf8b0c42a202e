/*
 * Runs the IKEv2 VPN for the app and exposes its state as a StateFlow of ConnectionStatus. The
 * constructor sets up the notification channel and the SDK, then subscribes
 * ConnectionStatusHandler and ConnectionErrorLogger to the SDK's connection observable, so status
 * changes flow back into statusState. startConnection and disconnect run under one lock.
 * disconnect records a pause delay in pauseTimeout, which the handler reads to report the
 * resulting disconnect as PAUSED.
 */
package app.vpn2;

import android.app.Application;

import com.ellato.R;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import ikev2.network.sdk.config.IKEv2ConnectionConfiguration;
import ikev2.network.sdk.entities.IKEv2ConnectionStatus;
import ikev2.network.sdk.network.vpn.BaseIKEv2VPNManager;
import ikev2.network.sdk.network.vpn.IKEv2VPNManager;
import ikev2.network.sdk.notification.NotificationChannelManager;

import app.common.AppHelpers2;

import app.servers2.ServerEntity;

import app.traffic.ConnectionStatus;
import app.traffic.ConnectionStatus.Status;
import app.traffic.HttpClientsHolder;
import app.traffic.VpnManager;

import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import connection.ConnectionListener;

public final class VpnConnectionManager implements VpnManager {
    public final Application application;
    public final HttpClientsHolder httpClients;
    public Disposable connectionSubscription;
    public IKEv2VPNManager vpnManager;
    /**
     * Pairs each SDK connection status with the notification icon handed to every connection
     * configuration. All six statuses use the same drawable.
     */
    public final List<Pair<IKEv2ConnectionStatus, Integer>> statusIcons;
    /**
     * Mutable backing state. It is written by the handler and by disconnect, and read by callers
     * only through statusFlow.
     */
    public final MutableStateFlow<ConnectionStatus> statusState;
    public final StateFlow<ConnectionStatus> statusFlow;
    /**
     * Serializes startConnection and disconnect so a status check and the following SDK call are
     * not interleaved.
     */
    public final ReentrantLock lock;
    public Job connectJob;
    /**
     * -1 means no pause is pending. Any positive value makes the next DISCONNECTED update be
     * published as PAUSED with this delay.
     */
    public long pauseTimeout;
    public final String channelName;


    public VpnConnectionManager(Application application, HttpClientsHolder httpClientsHolder) {
        Pair[] pairArr = new Pair[]{new Pair(IKEv2ConnectionStatus.CONNECTED, R.drawable.ic_notification_logo),
                new Pair(IKEv2ConnectionStatus.CONNECTING, R.drawable.ic_notification_logo),
                new Pair(IKEv2ConnectionStatus.DISCONNECTED, R.drawable.ic_notification_logo),
                new Pair(IKEv2ConnectionStatus.NO_NETWORK, R.drawable.ic_notification_logo),
                new Pair(IKEv2ConnectionStatus.UNAUTHORIZED, R.drawable.ic_notification_logo),
                new Pair(IKEv2ConnectionStatus.VPN_PERMISSION_NOT_GRANTED, R.drawable.ic_notification_logo)};
        Intrinsics.checkNotNullParameter(application, "context");
        Intrinsics.checkNotNullParameter(httpClientsHolder, "httpClientsHolder");
        this.application = application;
        this.httpClients = httpClientsHolder;
        this.statusIcons = CollectionsKt.listOf(pairArr);
        this.vpnManager = new IKEv2VPNManager(application);
        String string = application.getString(R.string.notification_channel_name);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri…otification_channel_name)");
        this.channelName = string;
        // Starts as null, meaning no status has been seen yet. startConnection treats null as "not
        // connected".
        this.statusState = StateFlowKt.MutableStateFlow(null);
        this.statusFlow = FlowKt.asStateFlow(this.statusState);
        this.lock = new ReentrantLock();
        this.pauseTimeout = -1;
        NotificationChannelManager notificationChannelManager = NotificationChannelManager.INSTANCE;
        String string2 = application.getString(R.string.notification_channel_name);
        Intrinsics.checkNotNullExpressionValue(string2, "context.getString(R.stri…otification_channel_name)");
        String string3 = application.getString(R.string.notification_channel_description);
        Intrinsics.checkNotNullExpressionValue(string3, "context.getString(R.stri…tion_channel_description)");
        // The notification channel and SDK initialization come before the subscription, so the
        // observable is created on an initialized SDK.
        notificationChannelManager.createNotificationChannelIfNeeded(application, string2, string3);
        BaseIKEv2VPNManager.Companion.initialize(application);
        Disposable disposable = this.connectionSubscription;
        if (disposable != null) {
            disposable.dispose();
        }
        this.connectionSubscription = this.vpnManager.getConnectionObservable(true).subscribe(new ConnectionStatusHandler(this), new ConnectionErrorLogger(this), Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }

    @Override
    public final void startConnection(ServerEntity serverEntity, ConnectionListener connectionListener, String str, String str2) {
        Intrinsics.checkNotNullParameter(serverEntity, "server");
        Intrinsics.checkNotNullParameter(connectionListener, "protocol");
        Intrinsics.checkNotNullParameter(str, "username");
        Intrinsics.checkNotNullParameter(str2, "password");
        try {
            this.lock.lock();
            ConnectionStatus value = this.statusFlow.getValue();
            // Skips the request when an active connection already uses the same server IP and
            // protocol. For example, asking again for the server that is already connected does
            // nothing, while a different IP reconnects.
            if (value == null || !value.isActive() || !Intrinsics.areEqual(value.serverIp, serverEntity.ip) || value.protocol != connectionListener) {
                int ordinal = connectionListener.ordinal();
                // Ordinals 0 and 1 are rejected with an exception, only ordinal 2 connects, and
                // any other ordinal is silently ignored.
                if (ordinal == 0 || ordinal == 1) {
                    throw new UnsupportedOperationException("Open vpn not supported");
                }
                if (ordinal == 2) {
                    connect(serverEntity, str, str2);
                }
            }
        } finally {
            this.lock.unlock();
        }
    }

    public final void connect(ServerEntity serverEntity, String str, String str2) {
        Application application = this.application;
        // The display name defaults to the localized country name. For example, city "Lyon" with
        // country "France" becomes "Lyon, France".
        String str3 = AppHelpers2.localizedCountryName(application, serverEntity.countryCode, serverEntity.country);
        String str9 = serverEntity.city;
        String str4;
        if (str9 != null) {
            str4 = AppHelpers2.localizedCityName(this.application, str9);
        } else {
            str4 = null;
        }
        // Shown as "<city>, <country>" when a city name is known
        if (str4 != null && !StringsKt.isBlank(str4)) {
            str3 = str4 + ", " + str3;
        } else if (!(str4 == null || StringsKt.isBlank(str4))) {
            str3 = serverEntity.ip;
        }
        String str10 = serverEntity.ip;
        // The server IP fills three positions of the configuration. The display name, credentials,
        // channel name and icon list complete it.
        IKEv2ConnectionConfiguration iKEv2ConnectionConfiguration = new IKEv2ConnectionConfiguration(str3, str10, str, str2, str10,
                "content", str10, this.channelName, this.statusIcons);

        this.vpnManager.connect(iKEv2ConnectionConfiguration);
    }

    @Override
    public StateFlow<ConnectionStatus> getStatusFlow() {
        return this.statusFlow;
    }

    @Override
    public final void disconnect(long j) {
        try {
            this.lock.lock();
            // Stored before the SDK disconnect, so the handler sees the delay when the
            // DISCONNECTED update arrives.
            this.pauseTimeout = j;
            ConnectionStatus value = this.statusState.getValue();
            boolean z = value != null && value.status == Status.PAUSED;
            // Disconnecting with no delay while already paused publishes DISCONNECTED at once with
            // a null server IP, since the SDK may send no new update for an already-dropped
            // tunnel. The old pause delay is kept in the new status.
            if (z && j <= 0) {
                this.statusState.setValue(value.copy(Status.DISCONNECTED, null, value.protocol, System.currentTimeMillis(), value.getPauseDelay()));
            }

            // Called on every path, paused or not.
            this.vpnManager.disconnect();
        } finally {
            this.lock.unlock();
        }
    }
}
