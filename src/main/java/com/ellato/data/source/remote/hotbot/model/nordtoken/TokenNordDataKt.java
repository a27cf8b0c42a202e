/*
 * Wraps a token response's user id and token in the same VpnData model that UserDataKt builds from
 * login user data.
 */
package com.ellato.data.source.remote.hotbot.model.nordtoken;

import kotlin.jvm.internal.Intrinsics;

import com.ellato.data.source.remote.nord.model.VpnData;

public final class TokenNordDataKt {
    public static final VpnData asVpnData(TokenNordData tokenNordData) {
        Intrinsics.checkNotNullParameter(tokenNordData, "<this>");
        return new VpnData(tokenNordData.getUserId(), tokenNordData.getToken());
    }
}
