/*
 * Copies the VPN id and token from login user data into the VpnData model used by the nord remote
 * layer.
 */
package com.ellato.data.source.remote.hotbot.model.login;

import kotlin.jvm.internal.Intrinsics;

import com.ellato.data.source.remote.nord.model.VpnData;

public final class UserDataKt {
    public static final VpnData asVpnData(UserData userData) {
        Intrinsics.checkNotNullParameter(userData, "<this>");
        return new VpnData(userData.getVpnId(), userData.getVpnToken());
    }
}
