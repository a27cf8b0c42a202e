package app.domain.connection;

import app.common.k0_2;

import vpn.api.VpnService2;

/**
 * Holds the repository only. No method here acts on it.
 */
public final class UserSettingsHolder {
    public final VpnService2 userRepository;

    public UserSettingsHolder(VpnService2 userRepo) {
        k0_2.f(userRepo, "userRepo");
        this.userRepository = userRepo;
    }
}
