package com.ellato.host;

import android.content.ContentResolver;
import android.provider.Settings;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSettings;

/**
 * The device's ANDROID_ID, which a phone has and Robolectric's settings lack (the program sends it
 * as its device id; the backend stand-in refuses requests without one). One id per test's
 * application, so each test is a new device.
 */
@Implements(Settings.Secure.class)
public class AndroidIdShadow extends ShadowSettings.ShadowSecure {
    @Implementation
    protected static String getString(ContentResolver cr, String name) {
        String value = ShadowSettings.ShadowSecure.getString(cr, name);
        if (value == null && Settings.Secure.ANDROID_ID.equals(name)) {
            return "device-" + Integer.toHexString(System.identityHashCode(RuntimeEnvironment.getApplication()));
        }
        return value;
    }
}
