/*
 * Runs an IKEv2 connection as an Android VpnService whose protocol work is done by native code
 * reached through initializeCharon, initiate and deinitializeCharon. onStartCommand reads the
 * intent action and either stops the service through stopWithStatus or calls connect. connect
 * initializes the native side with a new VpnBuilderHelper and starts the configuration saved under
 * connectionConfiguration, retrying every 15 seconds while initialization fails. Status changes go
 * through applyStatus, which stores connectionStatus, refreshes the foreground notification and
 * calls onStatusChanged; a NO_NETWORK status posts NetworkRetryTask to restart the native side.
 * onCreate subscribes a network monitor, and onDestroy tears it down together with any pending
 * retry timer.
 */
package ikev2.network.sdk.network.vpn;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Network;
import android.net.NetworkRequest;
import android.net.Uri;
import android.net.VpnService;
import android.os.Handler;
import android.os.Looper;

import androidx.core.app.NotificationCompat;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.mixed.ObservableSwitchMapSingle;
import io.reactivex.internal.operators.observable.ObservableCombineLatest;
import io.reactivex.internal.operators.observable.ObservableDebounceTimed;
import io.reactivex.internal.operators.observable.ObservableFilter;
import io.reactivex.internal.operators.observable.ObservableInterval;
import io.reactivex.internal.operators.observable.ObservableObserveOn;
import io.reactivex.internal.operators.observable.ObservableSkip;
import io.reactivex.internal.operators.observable.ObservableTimer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import ikev2.network.sdk.entities.IKEv2Connection;
import ikev2.network.sdk.entities.IKEv2ConnectionStatus;
import ikev2.network.sdk.entities.IKEv2Server;
import ikev2.network.sdk.network.tools.VpnBuilderHelper;
import ikev2.network.sdk.utils.preferences.ConnectionPreferences;

import java.io.File;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import unnamed.IgnoreArgsCombiner;
import unnamed.NetworkMonitor;
import unnamed.NetworkUnavailableConsumer;
import unnamed.NotAvailablePredicate;
import unnamed.ProbeMapper;
import unnamed.StatusCodeGroups;
import unnamed.VpnStatusFormatter;

public abstract class BaseIKEv2VPNService extends VpnService {
    public static final KProperty[] delegatedProperties;
    /**
     * True between a successful initializeCharon and the next deinitializeCharon; it stops connect
     * from initializing twice and lets stopCharonIfRunning deinitialize only once.
     */
    private boolean charonInitialized;
    /**
     * Starts as DISCONNECTED; while it stays so, getConnection reports only the status and the
     * disconnect flag.
     */
    private IKEv2ConnectionStatus connectionStatus = IKEv2ConnectionStatus.DISCONNECTED;
    /**
     * Set by each onStartCommand and true only when the action came from the notification's
     * disconnect button; getConnection reports it while disconnected.
     */
    private boolean disconnectRequested;
    private final Lazy notificationBuilder;
    private final Lazy networkStateObserver;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Pending 15-second reconnect timer from connect; it holds EmptyDisposable when none is
     * scheduled, so dispose can always be called without a null check.
     */
    private Disposable statusSubscription = EmptyDisposable.INSTANCE;

    /**
     * This is the path for a normal status change; the field is set first so that
     * updateNotification and the getConnection result seen by onStatusChanged overrides both
     * reflect the new status.
     */
    private final void applyStatus(IKEv2ConnectionStatus status) {
        this.connectionStatus = status;
        updateNotification();
        onStatusChanged(status);
    }

    private final native void deinitializeCharon();

    private final native boolean initializeCharon(VpnBuilderHelper builderInterface, String logLevel, String storageLocation);

    private final native void initiate(String ikeConfig);

    /**
     * Maps a numeric state to a status: 1 is CONNECTED, the other codes are looked up in the
     * StatusCodeGroups sets, and a code in no set throws IllegalArgumentException. DISCONNECTED
     * results are ignored here, so a disconnect reported this way changes nothing. UNAUTHORIZED
     * stops the service through stopWithStatus, and any other status goes through applyStatus.
     */
    private final void updateStatus(int state) {
        StatusCodeGroups vpnState = StatusCodeGroups.INSTANCE;
        IKEv2ConnectionStatus status;
        if (state == 1) {
            status = IKEv2ConnectionStatus.CONNECTED;
        } else if (StatusCodeGroups.groupTwo.contains(state)) {
            status = IKEv2ConnectionStatus.NO_NETWORK;
        } else if (StatusCodeGroups.groupThree.contains(state)) {
            status = IKEv2ConnectionStatus.UNAUTHORIZED;
        } else {
            if (!StatusCodeGroups.groupOne.contains(state)) {
                throw new IllegalArgumentException("Unknown status");
            }
            status = IKEv2ConnectionStatus.DISCONNECTED;
        }
        if (status == IKEv2ConnectionStatus.DISCONNECTED) {
            return;
        }
        IKEv2ConnectionStatus iKEv2ConnectionStatus = IKEv2ConnectionStatus.UNAUTHORIZED;
        if (status == iKEv2ConnectionStatus) {
            stopWithStatus(iKEv2ConnectionStatus);
        } else {
            applyStatus(status);
        }
    }

    private final VpnStatusFormatter getNotificationBuilder() {
        return (VpnStatusFormatter) this.notificationBuilder.getValue();
    }

    /**
     * Builds the foreground notification from the current getConnection result and posts it with
     * startForeground under a fixed id, so each call replaces the previous notification instead of
     * adding one. The title is the notificationTitle preference, or else the app label (a template
     * string when the app has no label), followed by the server name or, without a server, the
     * status text. For example, title MyApp with server Paris gives MyApp - Paris.
     */
    private final void updateNotification() {
        VpnStatusFormatter formatter = getNotificationBuilder();
        IKEv2Connection connection = getConnection();
        Objects.requireNonNull(formatter);
        Intrinsics.checkParameterIsNotNull(connection, "connection");
        IKEv2ConnectionStatus connectionStatus = connection.getConnectionStatus();
        NotificationCompat.Builder builder = new NotificationCompat.Builder(formatter.context, "8787");
        Context context = formatter.context;
        IKEv2Server server = connection.getServer();
        String serverName = server != null ? server.getServerName() : null;
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(connectionStatus, "connectionStatus");
        String customTitle = context.getSharedPreferences("preferences", 0).getString("notificationTitle", null);
        String applicationName = context.getString(context.getApplicationInfo().labelRes == 0
                ? ikev2.network.sdk.R.string.notification_title_template : context.getApplicationInfo().labelRes);
        Intrinsics.checkExpressionValueIsNotNull(applicationName, "context.getString(applicationNameResource)");
        String subtitle = serverName == null ? VpnStatusFormatter.StatusText.describe(context, connectionStatus) : serverName;
        builder.setContentTitle((customTitle == null ? applicationName : customTitle) + " - " + subtitle);
        Context context1 = formatter.context;
        Intrinsics.checkParameterIsNotNull(context1, "context");
        // The small icon resource is read from the preferences under the status name, with 0 when
        // none was stored.
        builder.setSmallIcon(context1.getSharedPreferences("preferences", 0).getInt(connectionStatus.toString(), 0));
        builder.setContentText(VpnStatusFormatter.StatusText.describe(formatter.context, connectionStatus));
        Context context2 = formatter.context;
        Intrinsics.checkParameterIsNotNull(context2, "context");
        // Tapping the notification fires a VIEW intent whose URI is the fixed scheme prefix plus
        // the schemeHost preference, which defaults to content.
        String string = context2.getSharedPreferences("preferences", 0).getString("schemeHost", "content");
        if (string == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        PendingIntent activity = PendingIntent.getActivity(context2, 0, new Intent("android.intent.action.VIEW", Uri.parse("ikev2-network-sdk://" + string)), 67108864);
        Intrinsics.checkExpressionValueIsNotNull(activity, "PendingIntent.getActivit\u2026ntentURI, FLAG_IMMUTABLE)");
        builder.setContentIntent(activity);
        builder.setCategory("service");
        builder.setPriority(-1);
        builder.setOnlyAlertOnce(true);
        builder.setLocalOnly(true);
        builder.setOngoing(true);
        builder.setTicker(null);
        String string2 = formatter.context.getString(ikev2.network.sdk.R.string.notification_disconnect_label);
        Context context3 = formatter.context;
        Intrinsics.checkParameterIsNotNull(context3, "context");
        // The disconnect action starts IKEv2VPNService with DisconnectFromNotification, which
        // onStartCommand turns into a stop with disconnectRequested set.
        Intent intent = new Intent(context3, (Class<?>) IKEv2VPNService.class);
        intent.setAction("DisconnectFromNotification");
        PendingIntent service = PendingIntent.getService(context3, 0, intent, 67108864);
        Intrinsics.checkExpressionValueIsNotNull(service, "PendingIntent.getService\u2026ctIntent, FLAG_IMMUTABLE)");
        builder.addAction(android.R.drawable.ic_menu_close_clear_cancel, string2, service);
        Notification build = builder.build();
        Intrinsics.checkExpressionValueIsNotNull(build, "build()");
        startForeground(420, build);
    }

    /**
     * While DISCONNECTED, only the status and disconnectRequested are filled in. Otherwise the
     * result includes the last saved server, the connectionSource preference and the virtualIP
     * saved by VpnBuilderHelper.addAddress, and the disconnect flag is false.
     */
    public final IKEv2Connection getConnection() {
        if (this.connectionStatus == IKEv2ConnectionStatus.DISCONNECTED) {
            IKEv2ConnectionStatus connectionStatus = this.connectionStatus;
            IKEv2Server server = null;
            String str = null;
            return new IKEv2Connection(str, server, str, connectionStatus, this.disconnectRequested);
        }
        IKEv2ConnectionStatus connectionStatus2 = this.connectionStatus;
        IKEv2Server loadServer = ConnectionPreferences.INSTANCE.getLastConnectedServer(this);
        String string = getSharedPreferences("preferences", 0).getString("connectionSource", null);
        String string2 = getSharedPreferences("preferences", 0).getString("virtualIP", null);
        return new IKEv2Connection(string, loadServer, string2, connectionStatus2, false);
    }

    private final NetworkMonitor getNetworkStateObserver() {
        return (NetworkMonitor) this.networkStateObserver.getValue();
    }

    /**
     * NO_NETWORK posts a NetworkRetryTask that stops the native side and calls connect again;
     * overrides keep this retry only by calling super.
     */
    public void onStatusChanged(IKEv2ConnectionStatus connectionStatus) {
        Intrinsics.checkParameterIsNotNull(connectionStatus, "connectionStatus");
        if (connectionStatus == IKEv2ConnectionStatus.NO_NETWORK) {
            this.mainHandler.post(new NetworkRetryTask(this));
        }
    }

    @Override // android.app.Service
    public void onCreate() {
        super.onCreate();
        // Disposes any earlier subscription and unregisters the callback and screen-on receiver
        // before registering again; the empty catches swallow the exceptions thrown when nothing
        // was registered yet, as on the first call.
        NetworkMonitor networkMonitor = getNetworkStateObserver();
        networkMonitor.availabilitySignal.dispose();
        networkMonitor.availabilitySignal = EmptyDisposable.INSTANCE;
        try {
            networkMonitor.connectivityManager.unregisterNetworkCallback(networkMonitor);
        } catch (Exception e) {
        }
        try {
            networkMonitor.appContext.unregisterReceiver(networkMonitor.receiver);
        } catch (Exception e) {
        }
        // Combine network changes, a five-minute tick and screen-on events into one availability check
        NetworkMonitor observer = getNetworkStateObserver();
        PublishSubject<Network> networkSubject = observer.networkSubject;
        TimeUnit unit = TimeUnit.MINUTES;
        Scheduler computation = Schedulers.computation();
        Objects.requireNonNull(unit, "unit is null");
        Objects.requireNonNull(computation, "scheduler is null");
        // Ticks immediately and then every 5 minutes on the computation scheduler.
        ObservableInterval interval = new ObservableInterval(Math.max(0L, 0L), Math.max(0L, 5L), unit, computation);
        BehaviorSubject<Unit> screenOnSubject = observer.receiver.events;
        IgnoreArgsCombiner combiner = IgnoreArgsCombiner.INSTANCE;
        Objects.requireNonNull(networkSubject, "source1 is null");
        Objects.requireNonNull(screenOnSubject, "source3 is null");
        Function combineFunction = Functions.toFunction(combiner);
        int bufferSize = Observable.bufferSize();
        ObservableSource[] sources = {networkSubject, interval, screenOnSubject};
        ObjectHelper.verifyPositive(bufferSize, "bufferSize");
        // combineLatest emits only after each of the three sources has emitted once, and then on
        // every new item; the combiner discards the values, so only the timing matters. Its buffer
        // is twice the default buffer size.
        ObservableCombineLatest combined = new ObservableCombineLatest<>(sources, null, combineFunction, bufferSize << 1, false);
        TimeUnit millis = TimeUnit.MILLISECONDS;
        Objects.requireNonNull(millis, "unit is null");
        // Bursts within 500 ms collapse into one event, which is then handled on the io scheduler.
        ObservableDebounceTimed debounced = new ObservableDebounceTimed<>(combined, 500L, millis, computation);
        TimeUnit unused = null;
        Scheduler io = Schedulers.io();
        Objects.requireNonNull(io, "scheduler is null");
        ObjectHelper.verifyPositive(bufferSize, "bufferSize");
        ObservableObserveOn observed = new ObservableObserveOn<>(debounced, io, false, bufferSize);
        // The first debounced event is dropped.
        ObservableSkip skipped = new ObservableSkip<>(observed, 1L);
        ProbeMapper mapper = new ProbeMapper<>(observer);
        // ProbeMapper maps each event to a Single; when a newer event arrives, switchMap drops the
        // result of a Single that is still pending.
        ObservableSwitchMapSingle mapped = new ObservableSwitchMapSingle<>(skipped, mapper, false);
        NotAvailablePredicate predicate = NotAvailablePredicate.INSTANCE;
        // Only results that pass NotAvailablePredicate reach NetworkUnavailableConsumer; the
        // subscription is kept in availabilitySignal so the teardown above and onDestroy can
        // dispose it.
        observer.availabilitySignal = new ObservableFilter<>(mapped, predicate).subscribe(new NetworkUnavailableConsumer<>(observer),
                Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        // The receiver and network callback are registered only after subscribing, so events they
        // push into the subjects already have a subscriber.
        observer.appContext.registerReceiver(observer.receiver, new IntentFilter("android.intent.action.SCREEN_ON"));
        observer.connectivityManager.registerNetworkCallback(new NetworkRequest.Builder().build(), observer);
    }

    @Override // android.app.Service
    public int onStartCommand(Intent intent, int flags, int startId) {
        String action;
        // The notification is posted before anything else, so the service is in the foreground on
        // every start command, even one that ends in a stop.
        updateNotification();
        // Any running native session is torn down first, so connect below always initializes a
        // fresh one.
        stopCharonIfRunning();
        boolean z = false;
        // Recomputed on every command: true only for the notification's disconnect action and
        // false for all others, including a null intent.
        this.disconnectRequested = Intrinsics.areEqual(intent != null ? intent.getAction() : null, "DisconnectFromNotification");
        if (ConnectionPreferences.INSTANCE.getLastConnectedServer(this) != null) {
            z = true;
        }
        if (intent == null || (action = intent.getAction()) == null) {
            action = "";
        }
        // The switch compares string hash codes first and equals second. Both disconnect actions
        // stop the service and return 2. networkUnavailable sets NO_NETWORK, whose onStatusChanged
        // posts a NetworkRetryTask, and returns 1.
        int hashCode = action.hashCode();
        if (hashCode != -1937295185) {
            if (hashCode != -582116030) {
                if (hashCode == -233290095 && action.equals("DisconnectFromNotification")) {
                    disconnectService(this);
                    return 2;
                }
            } else if (action.equals("networkUnavailable")) {
                applyStatus(IKEv2ConnectionStatus.NO_NETWORK);
                return 1;
            }
        } else if (action.equals("DisconnectManually")) {
            disconnectService(this);
            return 2;
        }
        // Any other action, or a null intent, connects when a server has been saved and stops
        // otherwise; for example, an empty action with a saved server calls connect and returns 1.
        if (z) {
            connect();
            return 1;
        }
        disconnectService(this);
        return 2;
    }

    @Override // android.app.Service
    public void onDestroy() {
        // Undoes onCreate's registrations the same way and cancels a pending reconnect timer, so
        // no connect runs after destruction.
        EmptyDisposable empty = EmptyDisposable.INSTANCE;
        NetworkMonitor networkMonitor = getNetworkStateObserver();
        networkMonitor.availabilitySignal.dispose();
        networkMonitor.availabilitySignal = empty;
        try {
            networkMonitor.connectivityManager.unregisterNetworkCallback(networkMonitor);
        } catch (Exception e) {
        }
        try {
            networkMonitor.appContext.unregisterReceiver(networkMonitor.receiver);
        } catch (Exception e) {
        }
        this.statusSubscription.dispose();
        this.statusSubscription = empty;
    }

    @Override // android.net.VpnService
    public void onRevoke() {
        disconnectService(this);
    }

    /**
     * Cancels a pending retry first, so at most one timer is scheduled at a time. If the native
     * side is already initialized, only the status changes to CONNECTING. Otherwise
     * initializeCharon gets a new VpnBuilderHelper, the log level argument and the files directory
     * path. On success the saved connectionConfiguration is initiated, and a missing configuration
     * throws after charonInitialized is already true. On failure, a 15-second timer on the main
     * thread calls connect again.
     */
    private final void connect() {
        this.statusSubscription.dispose();
        this.statusSubscription = EmptyDisposable.INSTANCE;
        applyStatus(IKEv2ConnectionStatus.CONNECTING);
        if (this.charonInitialized) {
            return;
        }
        File filesDir = getFilesDir();
        Intrinsics.checkExpressionValueIsNotNull(filesDir, "filesDir");
        String absolutePath = filesDir.getAbsolutePath();
        Intrinsics.checkExpressionValueIsNotNull(absolutePath, "filesDir.absolutePath");
        VpnBuilderHelper vpnBuilderHelper = new VpnBuilderHelper(this);
        if (initializeCharon(vpnBuilderHelper, "/", absolutePath)) {
            this.charonInitialized = true;
            String string = getSharedPreferences("preferences", 0).getString("connectionConfiguration", null);
            if (string != null) {
                initiate(string);
                return;
            }
            throw new IllegalStateException("Unable to query connection configuration from preferences");
        }
        TimeUnit timeUnit = TimeUnit.SECONDS;
        Scheduler mainScheduler = AndroidSchedulers.mainThread();
        Objects.requireNonNull(mainScheduler, "scheduler == null");
        Objects.requireNonNull(timeUnit, "unit is null");
        this.statusSubscription = new ObservableTimer(Math.max(15L, 0L), timeUnit, mainScheduler).subscribe(new Consumer() {
            @Override
            public final void accept(Object obj) {
                BaseIKEv2VPNService.this.connect();
            }
        }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }

    /**
     * Static accessors let code in this package, such as NetworkRetryTask, reach private members.
     */
    public static final void startConnection(BaseIKEv2VPNService service) {
        service.connect();
    }

    /**
     * Sets the field only, without refreshing the notification or calling onStatusChanged.
     */
    public static final void setConnectionStatus(BaseIKEv2VPNService service, IKEv2ConnectionStatus connectionStatus) {
        service.connectionStatus = connectionStatus;
    }

    public static final void stopCharon(BaseIKEv2VPNService service) {
        service.stopCharonIfRunning();
    }

    /**
     * Idempotent: deinitializeCharon runs only after a successful initialization that has not yet
     * been undone.
     */
    private final void stopCharonIfRunning() {
        if (this.charonInitialized) {
            deinitializeCharon();
            this.charonInitialized = false;
        }
    }

    /**
     * Runs on the main thread through mainHandler, whatever thread calls it. The status is stored
     * directly rather than through applyStatus, so no new notification is posted just before
     * stopForeground removes it; onStatusChanged still runs, after the native side has stopped.
     */
    private final void stopWithStatus(IKEv2ConnectionStatus connectionStatus) {
        this.mainHandler.post(new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                BaseIKEv2VPNService.this.stopCharonIfRunning();
                BaseIKEv2VPNService.this.connectionStatus = connectionStatus;
                BaseIKEv2VPNService.this.onStatusChanged(connectionStatus);
                BaseIKEv2VPNService.this.stopForeground(true);
                BaseIKEv2VPNService.this.stopSelf();
            }
        });
    }

    private static void disconnectService(BaseIKEv2VPNService baseIKEv2VPNService) {
        baseIKEv2VPNService.stopWithStatus(IKEv2ConnectionStatus.DISCONNECTED);
    }

    static {
        // Records the two lazy fields as Kotlin property references in delegatedProperties.
        PropertyReference1Impl propertyReference = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BaseIKEv2VPNService.class), "notificationBuilder", "getNotificationBuilder()Likev2/network/sdk/notification/NotificationBuilder;");
        Reflection.property1(propertyReference);
        PropertyReference1Impl propertyReference2 = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BaseIKEv2VPNService.class), "networkStateObserver", "getNetworkStateObserver()Likev2/network/sdk/receivers/NetworkStateObserver;");
        Reflection.property1(propertyReference2);
        delegatedProperties = new KProperty[]{propertyReference, propertyReference2};
    }

    /**
     * Both collaborators are created on first use: the notification formatter at the first
     * updateNotification, and the network monitor when onCreate first reads it.
     */
    public BaseIKEv2VPNService() {
        final class NotificationBuilderFactory extends Lambda implements Function0 {
            public NotificationBuilderFactory() {
                super(0);
            }

            @Override
            public final VpnStatusFormatter invoke() {
                return new VpnStatusFormatter(BaseIKEv2VPNService.this);
            }
        }
        this.notificationBuilder = LazyKt.lazy(new NotificationBuilderFactory());
        final class NetworkStateObserverFactory extends Lambda implements Function0 {
            public NetworkStateObserverFactory() {
                super(0);
            }

            @Override
            public final NetworkMonitor invoke() {
                return new NetworkMonitor(BaseIKEv2VPNService.this);
            }
        }
        this.networkStateObserver = LazyKt.lazy(new NetworkStateObserverFactory());
    }
}
