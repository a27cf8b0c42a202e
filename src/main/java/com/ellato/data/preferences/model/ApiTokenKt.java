/*
 * Builds an ApiToken from the login data's JWT and refresh token; the receiver token is ignored.
 */
package com.ellato.data.preferences.model;

import com.ellato.data.source.remote.hotbot.model.login.LoginData;

public final class ApiTokenKt {
    public static final ApiToken fromLoginData(
        ApiToken receiver,
        LoginData loginData
    ) {
        return new ApiToken(
            loginData.getJwtToken(),
            loginData.getRefreshToken()
        );
    }
}
