package vpn.api;

import app.traffic.ActionEvent;

import j9.k0_2;

import k8.o_2;

import payment.TransactionEntity;

import app.subscription.UserState;

/**
 * Methods taking a continuation return Object, and their result type is the continuation's type
 * argument. getSessionToken, getUserId and isLoggedIn answer directly.
 */
public interface AccountApi {
    Object clearSession(o8.d_2<? super o_2> continuation);

    String getSessionToken();

    String getUserId();

    k0_2<UserState> getConnectionState();

    boolean isLoggedIn();

    Object reportError(o8.d_2<? super Throwable> continuation);

    Object login(String email, String password, o8.d_2<? super ActionEvent<o_2>> continuation);

    Object connectToServer(String serverIp, o8.d_2<? super ActionEvent<o_2>> continuation);

    /**
     * confirmPassword is passed separately; nothing here compares it with password.
     */
    Object registerAccount(String email, String password, String confirmPassword,
            o8.d_2<? super ActionEvent<o_2>> continuation);

    Object verifyCode(String code, o8.d_2<? super ActionEvent<o_2>> continuation);

    Object disconnect(o8.d_2<? super ActionEvent<o_2>> continuation);

    Object setPreferredProtocol(String protocol, o8.d_2<? super o_2> continuation);

    Object changePassword(String email, String code, String password, o8.d_2<? super ActionEvent<o_2>> continuation);

    Object fetchProfile(String id, o8.d_2<? super ActionEvent<TransactionEntity>> continuation);

}
