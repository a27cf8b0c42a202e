/*
 * Error callback for the VPN connection observable that writes each failure to the Android error
 * log.
 */
package app.vpn2;

import android.util.Log;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class ConnectionErrorLogger implements Consumer {
    public final VpnConnectionManager manager;


    public ConnectionErrorLogger(VpnConnectionManager manager) {
        this.manager = manager;
    }

    @Override
    public final void accept(Object obj) {
        VpnConnectionManager manager = this.manager;
        Throwable th = (Throwable) obj;
        Intrinsics.checkNotNullParameter(manager, "this$0");
        StringBuilder sb = new StringBuilder("Error in connection manager: ");
        sb.append(th.getMessage());
        // The log tag is the manager's simple class name. A throwable with no message is logged as
        // "...: null".
        Log.e(manager.getClass().getSimpleName(), sb.toString());
    }
}
