/*
 * Wraps one VpnService2 as a single dependency; the constructor rejects null and the final field
 * keeps that instance.
 */
package app.repository;

import kotlin.jvm.internal.Intrinsics;

import vpn.api.VpnService2;

/**
 * Хранилище репозитория пользователя.
 */
public final class UserRepositoryHolder {
    public final VpnService2 userRepository;

    public UserRepositoryHolder(VpnService2 userRepo) {
        Intrinsics.checkNotNullParameter(userRepo, "userRepo");
        this.userRepository = userRepo;
    }
}
