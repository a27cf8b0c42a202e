package app.repository;

import app.common.k0_2;

import vpn.api.VpnService2;

/**
 * Хранилище репозитория пользователя.
 */
public final class UserRepositoryHolder {
    /**
     * Final, so a holder always wraps the same instance.
     */
    public final VpnService2 userRepository;

    public UserRepositoryHolder(VpnService2 userRepo) {
        k0_2.f(userRepo, "userRepo");
        this.userRepository = userRepo;
    }
}
