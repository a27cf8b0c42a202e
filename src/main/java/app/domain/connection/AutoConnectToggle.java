/*
 * Two suspend-style methods each store a flag through VpnService2 and, only when that flag is
 * true, ask AutoConnectManager to try connecting. setAutoConnect stores its flag with
 * setKillSwitch, and setConnectOnLaunch stores its flag with setNotificationsEnabled. Each returns
 * either the coroutine-suspended marker or Unit.
 */
package app.domain.connection;

import app.traffic.AutoConnectManager;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.internal.Intrinsics;

import vpn.api.VpnService2;

public final class AutoConnectToggle {
    public final VpnService2 userRepository;
    public final AutoConnectManager autoConnectManager;

    public AutoConnectToggle(VpnService2 userRepo, AutoConnectManager autoConnectManager) {
        Intrinsics.checkNotNullParameter(userRepo, "userRepo");
        Intrinsics.checkNotNullParameter(autoConnectManager, "autoConnectManager");
        this.userRepository = userRepo;
        this.autoConnectManager = autoConnectManager;
    }

    public final Object setAutoConnect(boolean z, Continuation<? super Unit> continuation) {
        // The flag is written before any connect attempt, so it is stored even if the attempt
        // suspends or fails. Passing false stores the flag and returns Unit without an attempt.
        this.userRepository.setKillSwitch(z);
        if (z) {
            Object tryAutoConnect = this.autoConnectManager.tryAutoConnect(continuation);
            // The suspended marker is passed up so the caller suspends. Any other result is
            // discarded and Unit is returned.
            if (tryAutoConnect == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return tryAutoConnect;
            }
        }
        return Unit.INSTANCE;
    }

    public final Object setConnectOnLaunch(boolean z, Continuation<? super Unit> continuation) {
        this.userRepository.setNotificationsEnabled(z);
        if (z) {
            // The suspended marker is handled the same way as in setAutoConnect.
            Object tryAutoConnect = this.autoConnectManager.tryAutoConnect(continuation);
            if (tryAutoConnect == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return tryAutoConnect;
            }
        }
        return Unit.INSTANCE;
    }
}
