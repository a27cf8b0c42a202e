package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import io.reactivex.subjects.BehaviorSubject;

import kotlin.Unit;

public final class ConnectivityReceiver extends BroadcastReceiver {
    /**
     * Seeded with Unit at construction. Every broadcast emits that same value and ignores the
     * intent.
     */
    public final BehaviorSubject<Unit> events = BehaviorSubject.createDefault(Unit.INSTANCE);

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        this.events.onNext(Unit.INSTANCE);
    }
}
