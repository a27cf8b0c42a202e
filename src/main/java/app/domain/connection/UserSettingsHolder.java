/*
 * Keeps a VpnService2 in a field. The constructor rejects null and nothing else is done with it.
 */
package app.domain.connection;

import kotlin.jvm.internal.Intrinsics;

import vpn.api.VpnService2;

public final class UserSettingsHolder {
    public final VpnService2 userRepository;

    public UserSettingsHolder(VpnService2 userRepo) {
        Intrinsics.checkNotNullParameter(userRepo, "userRepo");
        this.userRepository = userRepo;
    }
}
