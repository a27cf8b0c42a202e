package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;

import androidx.core.content.ContextCompat;

import app.common.k0_2;

/**
 * onAvailable and onLost push the network into the same subject, so subscribers learn that
 * connectivity changed but not in which direction.
 */
public final class NetworkMonitor extends ConnectivityManager.NetworkCallback {
    public final Context appContext;
    public s7.b_2 availabilitySignal;
    public final ConnectivityManager connectivityManager;
    public final ConnectivityReceiver receiver;
    public final i8.b_2<Network> networkSubject = new i8.b_2<>();
    public static final int probeFlag = 0;

    public NetworkMonitor(Context context) {
        k0_2.g(context, "context");
        this.appContext = context;
        this.availabilitySignal = v7.c_2.INSTANCE;
        this.receiver = new ConnectivityReceiver();
        Object systemService = ContextCompat.getSystemService(context, ConnectivityManager.class);
        // When the system returns no ConnectivityManager, construction ends with an exception, so
        // a built monitor always has one.
        if (systemService == null) {
            k0_2.m();
            throw null;
        }
        this.connectivityManager = (ConnectivityManager) systemService;
    }

    @Override // android.net.ConnectivityManager.NetworkCallback
    public final void onAvailable(Network network) {
        k0_2.g(network, "network");
        this.networkSubject.d(network);
    }

    @Override // android.net.ConnectivityManager.NetworkCallback
    public final void onLost(Network network) {
        k0_2.g(network, "network");
        this.networkSubject.d(network);
    }
}
