/*
 * Converts an add-transaction response into LoginData, or returns null when any required
 * credential field is missing or blank.
 */
package com.ellato.data.source.remote.hotbot.model.add_transaction;

import kotlin.jvm.internal.Intrinsics;

import com.ellato.data.source.remote.hotbot.model.login.LoginData;

import kotlin.text.StringsKt;

public final class AddTransactionDataKt {
    /**
     * Checks run in order and return at the first failure: JWT token, refresh token, user data,
     * service token, then platform. A blank string counts as missing, while vpnData and
     * transaction pass through even when null.
     */
    public static final LoginData asLoginData(AddTransactionData addTransactionData) {
        Intrinsics.checkNotNullParameter(addTransactionData, "<this>");
        String jwtToken = addTransactionData.getJwtToken();
        if (jwtToken == null || StringsKt.isBlank(jwtToken)) {
            return null;
        }
        String refreshToken = addTransactionData.getRefreshToken();
        if (refreshToken == null || StringsKt.isBlank(refreshToken) || addTransactionData.getUserData() == null) {
            return null;
        }
        String serviceToken = addTransactionData.getServiceToken();
        if (serviceToken == null || StringsKt.isBlank(serviceToken)) {
            return null;
        }
        String platform = addTransactionData.getPlatform();
        if (platform == null || StringsKt.isBlank(platform)) {
            return null;
        }
        // The getters are read again here instead of reusing the checked locals.
        return new LoginData(addTransactionData.getJwtToken(), addTransactionData.getRefreshToken(), addTransactionData.getUserData(), addTransactionData.getVpnData(), addTransactionData.getServiceToken(), addTransactionData.getPlatform(), addTransactionData.getTransaction());
    }
}
