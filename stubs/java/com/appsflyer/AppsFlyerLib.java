// Stand-in for the AppsFlyer SDK (com.appsflyer:af-android-sdk): only the members the app calls.
// It records that it was initialised and started and sends nothing anywhere. The UID is made on
// this device, once per process.
package com.appsflyer;

import android.content.Context;

import java.util.UUID;

public class AppsFlyerLib {
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

    private final String uid = System.currentTimeMillis() + "-" + Math.abs(UUID.randomUUID().getMostSignificantBits());
    private volatile String devKey;
    private volatile boolean started;

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public AppsFlyerLib init(String devKey, AppsFlyerConversionListener listener, Context context) {
        this.devKey = devKey;
        return this;
    }

    public void start(Context context) {
        started = true;
    }

    public String getAppsFlyerUID(Context context) {
        return uid;
    }

    /** Whether start was called; for tests. */
    public boolean isStarted() {
        return started;
    }
}
