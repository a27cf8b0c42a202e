/*
 * Copies the user id of an AuthSessionHandler.SessionInfo into Crashlytics each time it is
 * invoked, so crash reports carry the current session's user.
 */
package com.ellato;

import app.traffic.AuthSessionHandler;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class UserIdCallback extends Lambda implements Function1 {
    /**
     * Shared instance that App adds to the session state listeners.
     */
    public static final UserIdCallback instance;

    static {
        instance = new UserIdCallback();
    }

    public UserIdCallback() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {

        // Any argument that is neither null nor a SessionInfo makes this cast throw
        // ClassCastException.
        AuthSessionHandler.SessionInfo sessionInfo = (AuthSessionHandler.SessionInfo) obj;

        String userId;
        if (sessionInfo != null) {
            userId = sessionInfo.userId;
        } else {
            userId = null;
        }
        // A missing session or a null user id sets an empty user ID instead of passing null.
        FirebaseCrashlytics.getInstance().setUserId(userId == null ? "" : userId);
        return Unit.INSTANCE;
    }
}
