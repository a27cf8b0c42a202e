package app.domain.connection;

import app.traffic.AutoConnectManager;

import app.common.k0_2;

import k8.o_2;

import o8.d_2;

import p8.a_2;

import vpn.api.VpnService2;

public final class AutoConnectToggle {
    public final VpnService2 userRepository;
    public final AutoConnectManager autoConnectManager;

    public AutoConnectToggle(VpnService2 userRepo, AutoConnectManager autoConnectManager) {
        k0_2.f(userRepo, "userRepo");
        k0_2.f(autoConnectManager, "autoConnectManager");
        this.userRepository = userRepo;
        this.autoConnectManager = autoConnectManager;
    }

    public final Object setAutoConnect(boolean z, d_2<? super o_2> continuation) {
        // The value is stored before any connection attempt. False only stores it.
        this.userRepository.setKillSwitch(z);
        if (z) {
            Object tryAutoConnect = this.autoConnectManager.tryAutoConnect(continuation);
            // The suspended marker is passed up so the caller suspends. Any other result is
            // discarded and o_2.a is returned.
            if (tryAutoConnect == a_2.COROUTINE_SUSPENDED) {
                return tryAutoConnect;
            }
        }
        return o_2.a;
    }

    public final Object setConnectOnLaunch(boolean z, d_2<? super o_2> continuation) {
        this.userRepository.setNotificationsEnabled(z);
        if (z) {
            // This is the same flow as setAutoConnect, but it stores through
            // setNotificationsEnabled.
            Object tryAutoConnect = this.autoConnectManager.tryAutoConnect(continuation);
            if (tryAutoConnect == a_2.COROUTINE_SUSPENDED) {
                return tryAutoConnect;
            }
        }
        return o_2.a;
    }
}
