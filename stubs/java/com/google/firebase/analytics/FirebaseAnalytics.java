// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics): only the members the
// app calls. Events are kept in memory, in order, and sent nowhere.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FirebaseAnalytics {
    private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();

    private final List<String> events = Collections.synchronizedList(new ArrayList<>());

    public static FirebaseAnalytics getInstance(Context context) {
        return INSTANCE;
    }

    public void logEvent(String name, Bundle params) {
        events.add(name);
    }

    /** The names of the events logged so far; for tests. */
    public List<String> getLoggedEvents() {
        return new ArrayList<>(events);
    }
}
