/*
 * Holds one UserRepository reference and rejects a null argument at construction with a Kotlin
 * parameter check.
 */
package user.session;

import kotlin.jvm.internal.Intrinsics;

import vpn.api.UserRepository;

public final class UserRepositoryHolder {
    public final UserRepository userRepository;

    public UserRepositoryHolder(UserRepository userRepository) {
        Intrinsics.checkNotNullParameter(userRepository, "userRepository");
        this.userRepository = userRepository;
    }
}
