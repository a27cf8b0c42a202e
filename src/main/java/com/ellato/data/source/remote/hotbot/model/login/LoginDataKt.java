package com.ellato.data.source.remote.hotbot.model.login;

import kotlin.jvm.internal.Intrinsics;

import com.ellato.data.preferences.model.ApiToken;
import com.ellato.data.preferences.model.UserPrefData;
import com.ellato.data.preferences.model.UserPrefDataKt;

public final class LoginDataKt {
    public static final ApiToken asApiToken(LoginData loginData) {
        Intrinsics.checkNotNullParameter(loginData, "<this>");
        // The jwt token goes first and the refresh token second.
        return new ApiToken(loginData.getJwtToken(), loginData.getRefreshToken());
    }

    public static final UserPrefData asUserPrefData(LoginData loginData) {
        Intrinsics.checkNotNullParameter(loginData, "<this>");
        // getUserData() is used without a null check, so the caller must pass LoginData with user
        // data set, as asLoginData ensures. Google status is parsed from its raw value.
        return new UserPrefData(loginData.getUserData().getId(), loginData.getUserData().getEmail(), loginData.getUserData().getExpiryDate(), loginData.getUserData().isActive(), loginData.getUserData().isSubscription(), loginData.getUserData().isTrialActive(), UserPrefDataKt.parseGoogleStatus(loginData.getUserData().getGoogleStatus()), loginData.getUserData().getFreemium(), loginData.getUserData().getGuest(), loginData.getUserData().getAvailableTraffic(), loginData.getUserData().getCanShowAds());
    }
}
