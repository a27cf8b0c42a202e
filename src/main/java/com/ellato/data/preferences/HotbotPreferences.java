/*
 * Keeps the app's settings in a private SharedPreferences file. Most settings are long, boolean or
 * String values read and written through PreferenceDelegate. The user data, API token, VPN data
 * and VPN credentials go through PreferenceProperty instead, which is given a model class. Every
 * setting's key is the name of its entry in $$delegatedProperties, so a getter and setter must
 * pass the same array index. Writes to user data and VPN data also push the new value into a
 * MutableStateFlow, so collectors see changes. The constructor creates all properties first and
 * the two flows last, because the flows are seeded by reading the stored values back.
 */
package com.ellato.data.preferences;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.ellato.data.preferences.model.ApiToken;
import com.ellato.data.preferences.model.UserPrefData;
import com.ellato.data.source.remote.nord.model.VpnCredentialsData;
import com.ellato.data.source.remote.nord.model.VpnData;

import kotlinx.coroutines.flow.FlowKt;

import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.Unit;

import com.squareup.moshi.Moshi;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

public final class HotbotPreferences {

    /**
     * Written by the userData change callback and by getMutableUserDataFlow callers;
     * userDataStateFlow is the read-only view of this same flow.
     */
    public final MutableStateFlow<UserPrefData> userDataFlow;
    public final StateFlow<UserPrefData> userDataStateFlow;

    /**
     * Same pairing as userDataFlow, for VPN data: setVpnData writes storage and then this flow,
     * while vpnDataStateFlow is its read-only view.
     */
    public final MutableStateFlow<VpnData> vpnDataFlow;
    public final StateFlow<VpnData> vpnDataStateFlow;

    /**
     * These four settings hold model objects and use PreferenceProperty, which gets the model
     * class; the fields from recommendedUpdatedAt down hold plain values and come from
     * createProperty.
     */
    private final ReadWriteProperty userDataProperty;
    private final ReadWriteProperty apiTokenProperty;
    private final ReadWriteProperty vpnDataProperty;
    private final ReadWriteProperty vpnCredentialsProperty;
    private final ReadWriteProperty recommendedUpdatedAt;
    private final ReadWriteProperty serversUpdatedAt;
    private final ReadWriteProperty pushNotificationsEnabled;
    private final ReadWriteProperty autoConnectOnWifi;
    private final ReadWriteProperty autoConnectOnMobile;
    private final ReadWriteProperty fcmToken;
    private final ReadWriteProperty fcmTokenUpdated;
    private final ReadWriteProperty loginDate;
    private final ReadWriteProperty lastRatingDate;
    private final ReadWriteProperty vpnProtocol;
    private final ReadWriteProperty lastATVLongPressHintDate;
    private final ReadWriteProperty lastATVLongPressUsedDate;
    private final ReadWriteProperty lastTrafficSyncedAt;
    private final ReadWriteProperty trafficSpend;
    /**
     * Public because each PreferenceDelegate reads and edits this same instance through its owner.
     */
    public final SharedPreferences preferences;
    /**
     * Built from a Moshi.Builder with no adapters added here.
     */
    public final Moshi serializer;

    public HotbotPreferences(
        Application app
    ) {
        super();

        // The file name is the storage location, so renaming it leaves every stored setting behind
        // and all getters fall back to their defaults.
        preferences = app.getSharedPreferences("hotbot_preferences", Context.MODE_PRIVATE);

        final var serializerBuilder = new Moshi.Builder();
        serializer = serializerBuilder.build();

        // The callback runs after each write through setUserData and republishes the written
        // object on userDataFlow.
        userDataProperty = new PreferenceProperty(
            this,
            (Function1) data -> {
                // The field is read when the lambda runs, not when it is made; userDataFlow is
                // only assigned at the end of the constructor, so no write may happen before
                // construction finishes.
                HotbotPreferences.this.userDataFlow.setValue((UserPrefData) data);
                return Unit.INSTANCE;
            },
            UserPrefData.class
        );

        // The callback does nothing, so API token writes only go to storage and no flow reports
        // them.
        apiTokenProperty = new PreferenceProperty(
            this,
            (Function1) k -> {
                return Unit.INSTANCE;
            },
            ApiToken.class
        );

        // Mirrors userDataProperty: each setVpnData call republishes the value on vpnDataFlow.
        vpnDataProperty = new PreferenceProperty(
            this,
            (Function1) data -> {
                HotbotPreferences.this.vpnDataFlow.setValue((VpnData) data);
                return Unit.INSTANCE;
            },
            VpnData.class
        );

        // VPN credential writes, like API token writes, have a no-op callback and reach no flow.
        vpnCredentialsProperty = new PreferenceProperty(
            this,
            (Function1) k -> {
                return Unit.INSTANCE;
            },
            VpnCredentialsData.class
        );

        // Each createProperty call supplies a default, a typed SharedPreferences read, a typed
        // editor write and a change callback; here a missing key reads as 0.
        recommendedUpdatedAt = createProperty(
            0L,
            (prefs, key, defaultValue) -> prefs.getLong(key, defaultValue),
            (editor, key, value) -> editor.putLong(key, value),
            k -> {
                return Unit.INSTANCE;
            }
        );

        serversUpdatedAt = createProperty(
            0L,
            (prefs, key, defaultValue) -> prefs.getLong(key, defaultValue),
            (editor, key, value) -> editor.putLong(key, value),
            k -> {
                return Unit.INSTANCE;
            }
        );

        // Defaults to true, so notifications count as enabled until false has been stored.
        pushNotificationsEnabled = createProperty(
            true,
            (prefs, key, defaultValue) -> prefs.getBoolean(key, defaultValue),
            (editor, key, value) -> editor.putBoolean(key, value),
            k -> {
                return Unit.INSTANCE;
            }
        );

        // Both auto-connect flags read false until a value is stored.
        autoConnectOnWifi = createProperty(
            false,
            (prefs, key, defaultValue) -> prefs.getBoolean(key, defaultValue),
            (editor, key, value) -> editor.putBoolean(key, value),
            k -> {
                return Unit.INSTANCE;
            }
        );

        autoConnectOnMobile = createProperty(
            false,
            (prefs, key, defaultValue) -> prefs.getBoolean(key, defaultValue),
            (editor, key, value) -> editor.putBoolean(key, value),
            k -> {
                return Unit.INSTANCE;
            }
        );

        // A null default makes getFcmToken return null until a token is stored; on Android,
        // putString with a null value removes the key, so storing null goes back to that state.
        fcmToken = this.<String>createProperty(
            null,
            (prefs, key, defaultValue) -> prefs.getString(key, defaultValue),
            (editor, key, value) -> editor.putString(key, value),
            k -> {
                return Unit.INSTANCE;
            }
        );

        fcmTokenUpdated = createProperty(
            false,
            (prefs, key, defaultValue) -> prefs.getBoolean(key, defaultValue),
            (editor, key, value) -> editor.putBoolean(key, value),
            k -> {
                return Unit.INSTANCE;
            }
        );

        // The -1 default lets callers tell a setting that was never stored apart from any stored
        // long, including 0.
        loginDate = createProperty(
            -1L,
            (prefs, key, defaultValue) -> prefs.getLong(key, defaultValue),
            (editor, key, value) -> editor.putLong(key, value),
            k -> {
                return Unit.INSTANCE;
            }
        );

        lastRatingDate = createProperty(
            -1L,
            (prefs, key, defaultValue) -> prefs.getLong(key, defaultValue),
            (editor, key, value) -> editor.putLong(key, value),
            k -> {
                return Unit.INSTANCE;
            }
        );

        // When nothing is stored, the protocol reads as "ikev2".
        vpnProtocol = this.<String>createProperty(
            "ikev2",
            (prefs, key, defaultValue) -> prefs.getString(key, defaultValue),
            (editor, key, value) -> editor.putString(key, value),
            k -> {
                return Unit.INSTANCE;
            }
        );

        lastATVLongPressHintDate = createProperty(
            -1L,
            (prefs, key, defaultValue) -> prefs.getLong(key, defaultValue),
            (editor, key, value) -> editor.putLong(key, value),
            k -> {
                return Unit.INSTANCE;
            }
        );

        lastATVLongPressUsedDate = createProperty(
            -1L,
            (prefs, key, defaultValue) -> prefs.getLong(key, defaultValue),
            (editor, key, value) -> editor.putLong(key, value),
            k -> {
                return Unit.INSTANCE;
            }
        );

        lastTrafficSyncedAt= createProperty(
            0L,
            (prefs, key, defaultValue) -> prefs.getLong(key, defaultValue),
            (editor, key, value) -> editor.putLong(key, value),
            k -> {
                return Unit.INSTANCE;
            }
        );

        // Traffic counters start at 0 when their keys are absent.
        trafficSpend = createProperty(
            0L,
            (prefs, key, defaultValue) -> prefs.getLong(key, defaultValue),
            (editor, key, value) -> editor.putLong(key, value),
            k -> {
                return Unit.INSTANCE;
            }
        );

        // Must run after the properties above exist, because getUserData2 reads through
        // userDataProperty to seed the flow with the stored value.
        userDataFlow = StateFlowKt.MutableStateFlow(getUserData2());
        // asStateFlow wraps the mutable flow so holders of userDataStateFlow can collect it but
        // cannot set it.
        userDataStateFlow = FlowKt.asStateFlow(userDataFlow);

        vpnDataFlow = StateFlowKt.MutableStateFlow(getVpnData2());
        vpnDataStateFlow = FlowKt.asStateFlow(vpnDataFlow);
    }

    // Property references; their names serve as the preference keys.
    public static final KProperty<Object>[] $$delegatedProperties = new KProperty[]{
        new MutablePropertyReference1Impl(HotbotPreferences.class, "userData", "getUserData()Lcom/ellato/data/preferences/model/UserPrefData;", 0),
        new MutablePropertyReference1Impl(HotbotPreferences.class, "apiToken", "getApiToken()Lcom/ellato/data/preferences/model/ApiToken;", 0),
        new MutablePropertyReference1Impl(HotbotPreferences.class, "vpnData", "getVpnData()Lcom/ellato/data/source/remote/nord/model/VpnData;", 0),
        new MutablePropertyReference1Impl(HotbotPreferences.class, "vpnCredentials", "getVpnCredentials()Lcom/ellato/data/source/remote/nord/model/VpnCredentialsData;", 0),
        new MutablePropertyReference1Impl(HotbotPreferences.class, "recommendedUpdatedAt", "getRecommendedUpdatedAt()J", 0),
        new MutablePropertyReference1Impl(HotbotPreferences.class, "serversUpdatedAt", "getServersUpdatedAt()J", 0),
        new MutablePropertyReference1Impl(HotbotPreferences.class, "pushNotificationsEnabled", "getPushNotificationsEnabled()Z", 0),
        new MutablePropertyReference1Impl(HotbotPreferences.class, "autoConnectOnWifi", "getAutoConnectOnWifi()Z", 0),
        new MutablePropertyReference1Impl(HotbotPreferences.class, "autoConnectOnMobile", "getAutoConnectOnMobile()Z", 0),
        new MutablePropertyReference1Impl(HotbotPreferences.class, "fcmToken", "getFcmToken()Ljava/lang/String;", 0),
        new MutablePropertyReference1Impl(HotbotPreferences.class, "fcmTokenUpdated", "getFcmTokenUpdated()Z", 0),
        new MutablePropertyReference1Impl(HotbotPreferences.class, "loginDate", "getLoginDate()J", 0),
        new MutablePropertyReference1Impl(HotbotPreferences.class, "lastRatingDate", "getLastRatingDate()J", 0),
        new MutablePropertyReference1Impl(HotbotPreferences.class, "vpnProtocol", "getVpnProtocol()Ljava/lang/String;", 0),
        new MutablePropertyReference1Impl(HotbotPreferences.class, "lastATVLongPressHintDate", "getLastATVLongPressHintDate()J", 0),
        new MutablePropertyReference1Impl(HotbotPreferences.class, "lastATVLongPressUsedDate", "getLastATVLongPressUsedDate()J", 0),
        new MutablePropertyReference1Impl(HotbotPreferences.class, "lastTrafficSyncedAt", "getLastTrafficSyncedAt()J", 0),
        new MutablePropertyReference1Impl(HotbotPreferences.class, "trafficSpend", "getTrafficSpend()J", 0),
    };

    /**
     * Reads the same key as getUserData, index 0 ("userData"), and is what the constructor uses to
     * seed userDataFlow.
     */
    public final UserPrefData getUserData2() {
        return (UserPrefData) userDataProperty.getValue(
            this,
            $$delegatedProperties[0]
        );
    }

    /**
     * Writes storage and then, through the callback, updates userDataFlow.
     */
    public final void setUserData(UserPrefData v) {
        userDataProperty.setValue(this, $$delegatedProperties[0], v);
    }

    /**
     * Index 2 gives the key "vpnData"; the constructor uses this to seed vpnDataFlow.
     */
    public final VpnData getVpnData2() {
        return (VpnData) vpnDataProperty.getValue(
            this,
            $$delegatedProperties[2]
        );
    }

    public final void setVpnData(VpnData v) {
        vpnDataProperty.setValue(this, $$delegatedProperties[2], v);
    }

    /**
     * Index 3 gives the key "vpnCredentials"; this write updates no flow.
     */
    public final void setVpnCredentials(VpnCredentialsData v) {
        vpnCredentialsProperty.setValue(this, $$delegatedProperties[3], v);
    }

    /**
     * Returns the same value as getFcmToken, null when no token is stored.
     */
    public final String getFcmToken2() {
        return (String) fcmToken.getValue(
            this,
            $$delegatedProperties[9]
        );
    }

    /**
     * Index 10 gives the key "fcmTokenUpdated"; the boolean is boxed before it reaches the
     * delegate.
     */
    public final void setFcmTokenUpdated(boolean v) {
        fcmTokenUpdated.setValue(this, $$delegatedProperties[10], v);
    }

    /**
     * The delegate returns a boxed value, so the result is unboxed through Number.longValue.
     */
    public final long getTrafficSpend2() {
        return ((Number) trafficSpend.getValue(
            this,
            $$delegatedProperties[17]
        )).longValue();
    }

    /**
     * The getter receives the preferences, the key and the default and returns the stored value,
     * or the default if the key is absent. The setter receives an editor, the key and the value
     * and must return that editor, because the delegate calls apply on whatever it returns.
     */
    public final <T> ReadWriteProperty<HotbotPreferences, T> createProperty(
        T defaultValue,
        Function3<? super SharedPreferences, ? super String, ? super T, ? extends T> getter,
        Function3<? super SharedPreferences.Editor, ? super String, ? super T, ? extends SharedPreferences.Editor> setter,
        Function1<? super T, Unit> onChanged
    ) {
        // The delegate keeps a reference to this object so it can reach preferences on every read
        // and write.
        return new PreferenceDelegate(
            setter,
            this,
            onChanged,
            getter,
            defaultValue
        );
    }

    // Accessors for every setting, under the names in $$delegatedProperties (Kotlin callers read
    // them as properties).
    public final UserPrefData getUserData() {
        return (UserPrefData) userDataProperty.getValue(this, $$delegatedProperties[0]);
    }

    public final ApiToken getApiToken() {
        return (ApiToken) apiTokenProperty.getValue(this, $$delegatedProperties[1]);
    }

    public final void setApiToken(ApiToken v) {
        apiTokenProperty.setValue(this, $$delegatedProperties[1], v);
    }

    public final VpnData getVpnData() {
        return (VpnData) vpnDataProperty.getValue(this, $$delegatedProperties[2]);
    }

    public final VpnCredentialsData getVpnCredentials() {
        return (VpnCredentialsData) vpnCredentialsProperty.getValue(this, $$delegatedProperties[3]);
    }

    public final long getRecommendedUpdatedAt() {
        // The cast unboxes safely only because the getter uses getLong with a Long default; a null
        // there would throw on unboxing.
        return (Long) recommendedUpdatedAt.getValue(this, $$delegatedProperties[4]);
    }

    public final void setRecommendedUpdatedAt(long v) {
        recommendedUpdatedAt.setValue(this, $$delegatedProperties[4], v);
    }

    public final long getServersUpdatedAt() {
        return (Long) serversUpdatedAt.getValue(this, $$delegatedProperties[5]);
    }

    public final void setServersUpdatedAt(long v) {
        serversUpdatedAt.setValue(this, $$delegatedProperties[5], v);
    }

    public final boolean getPushNotificationsEnabled() {
        // Boolean getters unbox the same way and depend on getBoolean never returning null.
        return (Boolean) pushNotificationsEnabled.getValue(this, $$delegatedProperties[6]);
    }

    public final void setPushNotificationsEnabled(boolean v) {
        pushNotificationsEnabled.setValue(this, $$delegatedProperties[6], v);
    }

    public final boolean getAutoConnectOnWifi() {
        return (Boolean) autoConnectOnWifi.getValue(this, $$delegatedProperties[7]);
    }

    public final void setAutoConnectOnWifi(boolean v) {
        autoConnectOnWifi.setValue(this, $$delegatedProperties[7], v);
    }

    public final boolean getAutoConnectOnMobile() {
        return (Boolean) autoConnectOnMobile.getValue(this, $$delegatedProperties[8]);
    }

    public final void setAutoConnectOnMobile(boolean v) {
        autoConnectOnMobile.setValue(this, $$delegatedProperties[8], v);
    }

    public final String getFcmToken() {
        // Unlike the other accessors, this one can return null, because its default is null.
        return (String) fcmToken.getValue(this, $$delegatedProperties[9]);
    }

    public final void setFcmToken(String v) {
        fcmToken.setValue(this, $$delegatedProperties[9], v);
    }

    public final boolean getFcmTokenUpdated() {
        return (Boolean) fcmTokenUpdated.getValue(this, $$delegatedProperties[10]);
    }

    public final long getLoginDate() {
        return (Long) loginDate.getValue(this, $$delegatedProperties[11]);
    }

    public final void setLoginDate(long v) {
        loginDate.setValue(this, $$delegatedProperties[11], v);
    }

    public final long getLastRatingDate() {
        return (Long) lastRatingDate.getValue(this, $$delegatedProperties[12]);
    }

    public final void setLastRatingDate(long v) {
        lastRatingDate.setValue(this, $$delegatedProperties[12], v);
    }

    public final String getVpnProtocol() {
        return (String) vpnProtocol.getValue(this, $$delegatedProperties[13]);
    }

    /**
     * Any String is stored as given; nothing here checks it against a list of protocols.
     */
    public final void setVpnProtocol(String v) {
        vpnProtocol.setValue(this, $$delegatedProperties[13], v);
    }

    public final long getLastATVLongPressHintDate() {
        return (Long) lastATVLongPressHintDate.getValue(this, $$delegatedProperties[14]);
    }

    public final void setLastATVLongPressHintDate(long v) {
        lastATVLongPressHintDate.setValue(this, $$delegatedProperties[14], v);
    }

    public final long getLastATVLongPressUsedDate() {
        return (Long) lastATVLongPressUsedDate.getValue(this, $$delegatedProperties[15]);
    }

    public final void setLastATVLongPressUsedDate(long v) {
        lastATVLongPressUsedDate.setValue(this, $$delegatedProperties[15], v);
    }

    public final long getLastTrafficSyncedAt() {
        return (Long) lastTrafficSyncedAt.getValue(this, $$delegatedProperties[16]);
    }

    public final void setLastTrafficSyncedAt(long v) {
        lastTrafficSyncedAt.setValue(this, $$delegatedProperties[16], v);
    }

    public final long getTrafficSpend() {
        return (Long) trafficSpend.getValue(this, $$delegatedProperties[17]);
    }

    public final void setTrafficSpend(long v) {
        // Overwrites the stored total instead of adding to it, so a caller that wants a running
        // sum must read, add and write.
        trafficSpend.setValue(this, $$delegatedProperties[17], v);
    }

    /** The flow every userData write goes to; logout resets it directly. */
    public final MutableStateFlow<UserPrefData> getMutableUserDataFlow() {
        return userDataFlow;
    }

    /**
     * Setting this flow's value changes only what collectors see; nothing is written to storage.
     */
    public final MutableStateFlow<VpnData> getMutableVpnDataFlow() {
        return vpnDataFlow;
    }
}
