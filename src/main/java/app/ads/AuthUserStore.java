/*
 * Keeps the VpnService2 passed to its constructor in a public final field; both constructor
 * arguments must be non-null or construction throws.
 */
package app.ads;

import app.traffic.AuthSessionHandler;

import kotlin.jvm.internal.Intrinsics;

import vpn.api.VpnService2;

public final class AuthUserStore {

	public final VpnService2 dataUserRepository;

	public AuthUserStore(AuthSessionHandler authSessionHandler, VpnService2 dataUserRepository) {
		Intrinsics.checkNotNullParameter(authSessionHandler, "authSessionHandler");
		Intrinsics.checkNotNullParameter(dataUserRepository, "dataUserRepository");
		this.dataUserRepository = dataUserRepository;
	}

}
