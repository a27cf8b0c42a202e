package com.ellato;

import app.traffic.AuthSessionHandler;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * A single shared listener, added to AuthSessionHandler in App.onCreate.
 */
public final class UserIdCallback extends Lambda implements Function1 {
    public static final UserIdCallback instance;

    static {
        instance = new UserIdCallback();
    }

    public UserIdCallback() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {

        AuthSessionHandler.SessionInfo sessionInfo = (AuthSessionHandler.SessionInfo) obj;

        String token;
        if (sessionInfo != null) {
            token = sessionInfo.token;
        } else {
            token = null;
        }
        // A missing session or a null token sets an empty user ID instead of passing null.
        FirebaseCrashlytics.getInstance().setUserId(token == null ? "" : token);
        return Unit.INSTANCE;
    }
}
