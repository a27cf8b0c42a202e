/*
 * Registers a notification session token: the token is always saved to the session store, and is
 * sent to the backend through the store's suspending update only when the user is signed in.
 */
package app.notify;

import kotlin.jvm.internal.Intrinsics;

import app.traffic.AuthSessionHandler;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import vpn.api.SessionStore;

public final class NotificationRegistrar {
    public final SessionStore notificationsRepo;
    public final AuthSessionHandler authSessionHandler;

    public NotificationRegistrar(SessionStore notificationsRepo, AuthSessionHandler authSessionHandler) {
        Intrinsics.checkNotNullParameter(notificationsRepo, "notificationsRepo");
        Intrinsics.checkNotNullParameter(authSessionHandler, "authSessionHandler");
        this.notificationsRepo = notificationsRepo;
        this.authSessionHandler = authSessionHandler;
    }

    /**
     * Follows the Kotlin suspend-function calling convention: the caller passes its continuation
     * and gets either COROUTINE_SUSPENDED or Unit.INSTANCE as the finished result.
     */
    public final Object Register(String str, Continuation<? super Unit> continuation) {
        // The token is stored locally before the sign-in check, so it is kept even when no remote
        // update follows.
        this.notificationsRepo.setSessionToken(str);
        if (this.authSessionHandler.isSignedIn()) {
            Object updateSessionToken = this.notificationsRepo.updateSessionToken(str, continuation);
            // Passing COROUTINE_SUSPENDED back tells the caller the update is still running; any
            // other return value means it finished at once, and Unit is returned.
            if (updateSessionToken == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return updateSessionToken;
            }
        }
        return Unit.INSTANCE;
    }
}
