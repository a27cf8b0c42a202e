/*
 * Broadcast receiver that owns a screen-state subject seeded with SCREEN_OFF and pushes SCREEN_OFF
 * into it on each broadcast it receives; other code reads that subject through its getter.
 */
package ikev2.network.sdk.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import d7.StateSubject;

import f7.ScreenState;

import java.util.concurrent.atomic.AtomicReference;

public final class ScreenStateReceiver extends BroadcastReceiver {
    private final StateSubject<ScreenState> screenStateBehaviourSubject;

    public ScreenStateReceiver() {
        ScreenState defaultValue = ScreenState.SCREEN_OFF;
        StateSubject<ScreenState> subject = new StateSubject<>();
        AtomicReference value = subject.value;
        // defaultValue is a non-null constant here, so this check never throws, but it keeps the
        // subject from being seeded with null.
        if (defaultValue == null) {
            throw new NullPointerException("defaultValue is null");
        }
        // Seed the subject with its initial value
        value.lazySet(defaultValue);
        screenStateBehaviourSubject = subject;
    }

    public final StateSubject<ScreenState> getScreenStateBehaviourSubject() {
        return screenStateBehaviourSubject;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        screenStateBehaviourSubject.emit(ScreenState.SCREEN_OFF);
    }
}
