// Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics): only the members
// the app calls. It keeps the user id in memory and sends nothing anywhere.
package com.google.firebase.crashlytics;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private volatile String userId = "";

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void setUserId(String identifier) {
        this.userId = identifier;
    }

    /** The id last set; for tests. */
    public String getUserId() {
        return userId;
    }
}
