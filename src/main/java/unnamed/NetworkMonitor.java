/*
 * Forwards both onAvailable and onLost to one PublishSubject, so subscribers receive the Network
 * object but can't tell from the value which event it was. The constructor keeps the context,
 * creates a new ConnectivityReceiver and throws NullPointerException if no ConnectivityManager
 * service is returned.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;

import androidx.core.content.ContextCompat;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.subjects.PublishSubject;

import kotlin.jvm.internal.Intrinsics;

public final class NetworkMonitor extends ConnectivityManager.NetworkCallback {
    public final Context appContext;
    /**
     * Starts as EmptyDisposable so it can be disposed safely before a real subscription is
     * assigned.
     */
    public Disposable availabilitySignal;
    public final ConnectivityManager connectivityManager;
    public final ConnectivityReceiver receiver;
    /**
     * PublishSubject replays nothing; a subscriber sees only networks reported after it
     * subscribes.
     */
    public final PublishSubject<Network> networkSubject = PublishSubject.create();
    public static final int probeFlag = 0;

    public NetworkMonitor(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.appContext = context;
        this.availabilitySignal = EmptyDisposable.INSTANCE;
        this.receiver = new ConnectivityReceiver();
        Object systemService = ContextCompat.getSystemService(context, ConnectivityManager.class);
        if (systemService == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        this.connectivityManager = (ConnectivityManager) systemService;
    }

    @Override // android.net.ConnectivityManager.NetworkCallback
    public final void onAvailable(Network network) {
        Intrinsics.checkNotNullParameter(network, "network");
        this.networkSubject.onNext(network);
    }

    @Override // android.net.ConnectivityManager.NetworkCallback
    public final void onLost(Network network) {
        Intrinsics.checkNotNullParameter(network, "network");
        this.networkSubject.onNext(network);
    }
}
