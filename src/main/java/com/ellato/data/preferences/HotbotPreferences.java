package com.ellato.data.preferences;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.ellato.data.preferences.model.ApiToken;
import com.ellato.data.preferences.model.UserPrefData;
import com.ellato.data.source.remote.nord.model.VpnCredentialsData;
import com.ellato.data.source.remote.nord.model.VpnData;

import g9.j1_2;

import j9.k0_2;
import j9.m0_2;
import j9.y_2;

import k8.o_2;

import o7.x_2;

import v8.q_2;

/**
 * Settings kept in one private SharedPreferences file. Each field is a delegate whose key is the
 * property name taken from $$delegatedProperties, so renaming an entry there orphans the value
 * stored under the old name.
 */
public final class HotbotPreferences {

    public final y_2<UserPrefData> userDataFlow;
    public final k0_2<UserPrefData> userDataStateFlow;

    public final y_2<VpnData> vpnDataFlow;
    public final k0_2<VpnData> vpnDataStateFlow;

    public final y8.b_2 userDataProperty;
    public final y8.b_2 apiTokenProperty;
    public final y8.b_2 vpnDataProperty;
    public final y8.b_2 vpnCredentialsProperty;
    public final y8.b_2 recommendedUpdatedAt;
    public final y8.b_2 serversUpdatedAt;
    public final y8.b_2 pushNotificationsEnabled;
    public final y8.b_2 autoConnectOnWifi;
    public final y8.b_2 autoConnectOnMobile;
    public final y8.b_2 fcmToken;
    public final y8.b_2 fcmTokenUpdated;
    public final y8.b_2 loginDate;
    public final y8.b_2 lastRatingDate;
    public final y8.b_2 vpnProtocol;
    public final y8.b_2 lastATVLongPressHintDate;
    public final y8.b_2 lastATVLongPressUsedDate;
    public final y8.b_2 lastTrafficSyncedAt;
    public final y8.b_2 trafficSpend;
    public final SharedPreferences preferences;
    public final x_2 serializer;

    public HotbotPreferences(
        Application app
    ) {
        super();

        // Changing this file name starts every setting from its default, since values stored under
        // the old name are no longer read.
        preferences = app.getSharedPreferences("hotbot_preferences", Context.MODE_PRIVATE);

        final var serializerBuilder = new x_2.a_2();
        serializer = new x_2(serializerBuilder);

        // Every write of userData is pushed into userDataFlow so observers see it. That field is
        // assigned only at the end of the constructor, so no setter may run before then.
        userDataProperty = new ObjectPreferenceDelegate(
            this,
            (v8.l_2) data -> {
                HotbotPreferences.this.userDataFlow.setValue((UserPrefData) data);
                return o_2.a;
            },
            UserPrefData.class
        );

        // The token and the credentials are stored without notifying anyone; neither has a flow.
        apiTokenProperty = new ObjectPreferenceDelegate(
            this,
            (v8.l_2) k -> {
                return o_2.a;
            },
            ApiToken.class
        );

        // Same pattern as userData: each write of vpnData also updates vpnDataFlow.
        vpnDataProperty = new ObjectPreferenceDelegate(
            this,
            (v8.l_2) data -> {
                HotbotPreferences.this.vpnDataFlow.setValue((VpnData) data);
                return o_2.a;
            },
            VpnData.class
        );

        vpnCredentialsProperty = new ObjectPreferenceDelegate(
            this,
            (v8.l_2) k -> {
                return o_2.a;
            },
            VpnCredentialsData.class
        );

        // Missing timestamps here read as 0, while the date fields below default to -1; code
        // comparing them must allow for each default.
        recommendedUpdatedAt = createProperty(
            0L,
            (prefs, key, defaultValue) -> prefs.getLong(key, defaultValue),
            (editor, key, value) -> editor.putLong(key, value),
            k -> {
                return o_2.a;
            }
        );

        serversUpdatedAt = createProperty(
            0L,
            (prefs, key, defaultValue) -> prefs.getLong(key, defaultValue),
            (editor, key, value) -> editor.putLong(key, value),
            k -> {
                return o_2.a;
            }
        );

        // Push notifications default to on; both auto-connect options default to off.
        pushNotificationsEnabled = createProperty(
            true,
            (prefs, key, defaultValue) -> prefs.getBoolean(key, defaultValue),
            (editor, key, value) -> editor.putBoolean(key, value),
            k -> {
                return o_2.a;
            }
        );

        autoConnectOnWifi = createProperty(
            false,
            (prefs, key, defaultValue) -> prefs.getBoolean(key, defaultValue),
            (editor, key, value) -> editor.putBoolean(key, value),
            k -> {
                return o_2.a;
            }
        );

        autoConnectOnMobile = createProperty(
            false,
            (prefs, key, defaultValue) -> prefs.getBoolean(key, defaultValue),
            (editor, key, value) -> editor.putBoolean(key, value),
            k -> {
                return o_2.a;
            }
        );

        // There is no default token: reads return null until one is stored.
        fcmToken = this.<String>createProperty(
            null,
            (prefs, key, defaultValue) -> prefs.getString(key, defaultValue),
            (editor, key, value) -> editor.putString(key, value),
            k -> {
                return o_2.a;
            }
        );

        fcmTokenUpdated = createProperty(
            false,
            (prefs, key, defaultValue) -> prefs.getBoolean(key, defaultValue),
            (editor, key, value) -> editor.putBoolean(key, value),
            k -> {
                return o_2.a;
            }
        );

        // Reads -1 when the key has never been written.
        loginDate = createProperty(
            -1L,
            (prefs, key, defaultValue) -> prefs.getLong(key, defaultValue),
            (editor, key, value) -> editor.putLong(key, value),
            k -> {
                return o_2.a;
            }
        );

        lastRatingDate = createProperty(
            -1L,
            (prefs, key, defaultValue) -> prefs.getLong(key, defaultValue),
            (editor, key, value) -> editor.putLong(key, value),
            k -> {
                return o_2.a;
            }
        );

        // The protocol reads as "ikev2" until another value is saved.
        vpnProtocol = this.<String>createProperty(
            "ikev2",
            (prefs, key, defaultValue) -> prefs.getString(key, defaultValue),
            (editor, key, value) -> editor.putString(key, value),
            k -> {
                return o_2.a;
            }
        );

        lastATVLongPressHintDate = createProperty(
            -1L,
            (prefs, key, defaultValue) -> prefs.getLong(key, defaultValue),
            (editor, key, value) -> editor.putLong(key, value),
            k -> {
                return o_2.a;
            }
        );

        lastATVLongPressUsedDate = createProperty(
            -1L,
            (prefs, key, defaultValue) -> prefs.getLong(key, defaultValue),
            (editor, key, value) -> editor.putLong(key, value),
            k -> {
                return o_2.a;
            }
        );

        lastTrafficSyncedAt= createProperty(
            0L,
            (prefs, key, defaultValue) -> prefs.getLong(key, defaultValue),
            (editor, key, value) -> editor.putLong(key, value),
            k -> {
                return o_2.a;
            }
        );

        trafficSpend = createProperty(
            0L,
            (prefs, key, defaultValue) -> prefs.getLong(key, defaultValue),
            (editor, key, value) -> editor.putLong(key, value),
            k -> {
                return o_2.a;
            }
        );

        // The flows are created last because they are seeded by reading stored values through the
        // delegates above. Moving this earlier would read from delegate fields not yet assigned.
        userDataFlow = m0_2.c(getUserData2());
        userDataStateFlow = j1_2.c(userDataFlow);

        vpnDataFlow = m0_2.c(getVpnData2());
        vpnDataStateFlow = j1_2.c(vpnDataFlow);
    }

    // Property references; their names serve as the preference keys.
    public static final c9.h<Object>[] $$delegatedProperties = new c9.h[]{
        new w8.l_2(HotbotPreferences.class, "userData", "getUserData()Lcom/ellato/data/preferences/model/UserPrefData;", 0),
        new w8.l_2(HotbotPreferences.class, "apiToken", "getApiToken()Lcom/ellato/data/preferences/model/ApiToken;", 0),
        new w8.l_2(HotbotPreferences.class, "vpnData", "getVpnData()Lcom/ellato/data/source/remote/nord/model/VpnData;", 0),
        new w8.l_2(HotbotPreferences.class, "vpnCredentials", "getVpnCredentials()Lcom/ellato/data/source/remote/nord/model/VpnCredentialsData;", 0),
        new w8.l_2(HotbotPreferences.class, "recommendedUpdatedAt", "getRecommendedUpdatedAt()J", 0),
        new w8.l_2(HotbotPreferences.class, "serversUpdatedAt", "getServersUpdatedAt()J", 0),
        new w8.l_2(HotbotPreferences.class, "pushNotificationsEnabled", "getPushNotificationsEnabled()Z", 0),
        new w8.l_2(HotbotPreferences.class, "autoConnectOnWifi", "getAutoConnectOnWifi()Z", 0),
        new w8.l_2(HotbotPreferences.class, "autoConnectOnMobile", "getAutoConnectOnMobile()Z", 0),
        new w8.l_2(HotbotPreferences.class, "fcmToken", "getFcmToken()Ljava/lang/String;", 0),
        new w8.l_2(HotbotPreferences.class, "fcmTokenUpdated", "getFcmTokenUpdated()Z", 0),
        new w8.l_2(HotbotPreferences.class, "loginDate", "getLoginDate()J", 0),
        new w8.l_2(HotbotPreferences.class, "lastRatingDate", "getLastRatingDate()J", 0),
        new w8.l_2(HotbotPreferences.class, "vpnProtocol", "getVpnProtocol()Ljava/lang/String;", 0),
        new w8.l_2(HotbotPreferences.class, "lastATVLongPressHintDate", "getLastATVLongPressHintDate()J", 0),
        new w8.l_2(HotbotPreferences.class, "lastATVLongPressUsedDate", "getLastATVLongPressUsedDate()J", 0),
        new w8.l_2(HotbotPreferences.class, "lastTrafficSyncedAt", "getLastTrafficSyncedAt()J", 0),
        new w8.l_2(HotbotPreferences.class, "trafficSpend", "getTrafficSpend()J", 0),
    };

    /**
     * Index 0 of $$delegatedProperties supplies the key "userData". Each accessor's index must
     * match its own entry, or it reads and writes another setting's key.
     */
    public final UserPrefData getUserData2() {
        return (UserPrefData) userDataProperty.a(
            this,
            $$delegatedProperties[0]
        );
    }

    /**
     * Besides storing the value, this updates userDataFlow through the delegate's callback.
     */
    public final void setUserData(UserPrefData v) {
        userDataProperty.b(this, $$delegatedProperties[0], v);
    }

    public final VpnData getVpnData2() {
        return (VpnData) vpnDataProperty.a(
            this,
            $$delegatedProperties[2]
        );
    }

    public final void setVpnData(VpnData v) {
        vpnDataProperty.b(this, $$delegatedProperties[2], v);
    }

    public final void setVpnCredentials(VpnCredentialsData v) {
        vpnCredentialsProperty.b(this, $$delegatedProperties[3], v);
    }

    public final String getFcmToken2() {
        return (String) fcmToken.a(
            this,
            $$delegatedProperties[9]
        );
    }

    public final void setFcmTokenUpdated(boolean v) {
        fcmTokenUpdated.b(this, $$delegatedProperties[10], v);
    }

    /**
     * The delegate returns a boxed Long, so it is unboxed through Number.
     */
    public final long getTrafficSpend2() {
        return ((Number) trafficSpend.a(
            this,
            $$delegatedProperties[17]
        )).longValue();
    }

    /**
     * Builds a delegate for a primitive or String setting. The key is not fixed here; it is the
     * name of the property passed on each access. The getter receives the default for keys not yet
     * stored, and onChanged runs after every write.
     */
    public final <T> y8.b_2<HotbotPreferences, T> createProperty(
        T defaultValue,
        q_2<? super SharedPreferences, ? super String, ? super T, ? extends T> getter,
        q_2<? super SharedPreferences.Editor, ? super String, ? super T, ? extends SharedPreferences.Editor> setter,
        v8.l_2<? super T, o_2> onChanged
    ) {
        return new PreferenceDelegate(
            setter,
            this,
            onChanged,
            getter,
            defaultValue
        );
    }
}
