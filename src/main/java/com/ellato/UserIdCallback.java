package com.ellato;

import app.traffic.AuthSessionHandler;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import k8.o_2;

import v8.l_2;

import w8.j_2;

/**
 * A single shared listener, added to AuthSessionHandler in App.onCreate.
 */
public final class UserIdCallback extends j_2 implements l_2 {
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
        return o_2.a;
    }
}
