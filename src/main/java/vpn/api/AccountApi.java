/*
 * Account and session operations. Each method that takes a Continuation is a Kotlin suspend
 * function seen from Java: it returns either its result or the coroutine suspension marker, and
 * the Continuation's type argument gives the result type. The synchronous getters return the
 * session token, the user id and the login flag. The StateFlow getters give observers the current
 * UserState and any later changes.
 */
package vpn.api;

import app.traffic.ActionEvent;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.StateFlow;

import kotlin.Unit;

import payment.TransactionEntity;

import app.subscription.UserState;

public interface AccountApi {
    Object clearSession(Continuation<? super Unit> continuation);

    String getSessionToken();

    String getUserId();

    StateFlow<UserState> getConnectionState();

    boolean isLoggedIn();

    /**
     * Resumes with a Throwable rather than an ActionEvent, and refreshToken below has the same
     * signature.
     */
    Object reportError(Continuation<? super Throwable> continuation);

    /**
     * One of two login overloads; the other takes three strings. Both resume with
     * ActionEvent<Unit>.
     */
    Object login(String email, String password, Continuation<? super ActionEvent<Unit>> continuation);

    Object connectToServer(String serverIp, Continuation<? super ActionEvent<Unit>> continuation);

    Object registerAccount(String email, String password, String confirmPassword,
            Continuation<? super ActionEvent<Unit>> continuation);

    Object verifyCode(String code, Continuation<? super ActionEvent<Unit>> continuation);

    Object disconnect(Continuation<? super ActionEvent<Unit>> continuation);

    Object setPreferredProtocol(String protocol, Continuation<? super Unit> continuation);

    Object changePassword(String email, String code, String password, Continuation<? super ActionEvent<Unit>> continuation);

    /**
     * The only account call whose event carries a TransactionEntity; the other event-returning
     * calls carry Unit.
     */
    Object fetchProfile(String id, Continuation<? super ActionEvent<TransactionEntity>> continuation);

    // The same calls under the names DataAuthRepository gives them, which some callers use.
    // clearSession=logout, getSessionToken=getAccessToken, getConnectionState=getUserStatus=
    // authStateFlow, reportError=refreshToken, login(e,p)=signUp, registerAccount=
    // createPremiumAccount, disconnect=createGuestAccount, verifyCode=loginFreemium,
    // connectToServer=resetPassword, changePassword(e,c,p)=login(e,p,c), setPreferredProtocol=
    // setSessionToken=checkUserStatus, fetchProfile=saveAccountDataFromStringResponse.

    String getAccessToken();

    Object logout(Continuation<? super Unit> continuation);

    /**
     * getUserStatus, authStateFlow and getConnectionState all return StateFlow<UserState>.
     */
    StateFlow<UserState> getUserStatus();

    StateFlow<UserState> authStateFlow();

    Object refreshToken(Continuation<? super Throwable> continuation);

    Object signUp(String username, String password, Continuation<? super ActionEvent<Unit>> continuation);

    Object createPremiumAccount(String username, String password, String referralCode,
            Continuation<? super ActionEvent<Unit>> continuation);

    Object createGuestAccount(Continuation<? super ActionEvent<Unit>> continuation);

    Object loginFreemium(String code, Continuation<? super ActionEvent<Unit>> continuation);

    Object resetPassword(String username, Continuation<? super ActionEvent<Unit>> continuation);

    Object login(String username, String password, String code, Continuation<? super ActionEvent<Unit>> continuation);

    Object checkUserStatus(String purchaseToken, Continuation<? super Unit> continuation);

    Object setSessionToken(String purchaseToken, Continuation<? super Unit> continuation);

    Object saveAccountDataFromStringResponse(String response,
            Continuation<? super ActionEvent<TransactionEntity>> continuation);
}
