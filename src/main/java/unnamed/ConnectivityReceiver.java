package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import k8.o_2;

public final class ConnectivityReceiver extends BroadcastReceiver {
    /**
     * Seeded with o_2.a at construction. Every broadcast emits that same value and ignores the
     * intent.
     */
    public final i8.a_2<o_2> events = new i8.a_2<>(o_2.a);

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        this.events.d(o_2.a);
    }
}
