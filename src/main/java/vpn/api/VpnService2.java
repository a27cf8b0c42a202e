package vpn.api;

import connection.ConnectionListener;

import app.traffic.ActionEvent;

import java.util.List;

import k8.o_2;

import app.servers2.ServerEntity;

import app.model.AutoConnectSettings;

import app.subscription.CountryRestriction;

/**
 * Calls that take a continuation return Object and deliver the typed result through it.
 * isVpnRunning, getLastConnectedTime, getConnectionStats and the setters answer directly.
 */
public interface VpnService2 {
    void setListener(ConnectionListener listener);

    ConnectionListener getListener();

    Object getServers(o8.d_2<? super List<ServerEntity>> continuation);

    Object stopVpn(o8.d_2<? super ActionEvent<o_2>> continuation);

    Object updateServerState(String id, boolean status, o8.d_2<? super ActionEvent<o_2>> continuation);

    Object isFavorite(String id, o8.d_2<? super Boolean> continuation);

    Object setServerTimeout(long timeout, boolean isPremium, o8.d_2<? super o_2> continuation);

    Object reconnect(o8.d_2<? super ActionEvent<o_2>> continuation);

    Object restartVpn(o8.d_2<? super ActionEvent<o_2>> continuation);

    Object submitReport(String message, o8.d_2<? super ActionEvent<o_2>> continuation);

    Object isServerAvailable(String id, o8.d_2<? super Boolean> continuation);

    Object getLastError(o8.d_2<? super Throwable> continuation);

    Object getSelectedServer(o8.d_2<? super ServerEntity> continuation);

    /**
     * isConnected goes through a continuation while isVpnRunning answers directly; the two are
     * separate queries.
     */
    Object isConnected(o8.d_2<? super Boolean> continuation);

    boolean isVpnRunning();

    Object getAccountInfo(o8.d_2<? super ActionEvent<? extends CountryRestriction>> continuation);

    Object updateCredentials(String email, String password, o8.d_2<? super ActionEvent<o_2>> continuation);

    Object getConnectionTime(o8.d_2<? super ActionEvent<Integer>> continuation);

    Object pauseVpn(o8.d_2<? super ActionEvent<o_2>> continuation);

    Object setAutoConnect(boolean enable, o8.d_2<? super ActionEvent<Boolean>> continuation);

    Object checkSubscription(o8.d_2<? super ActionEvent<Boolean>> continuation);

    Object observeServerChanges(o8.d_2<? super j9.e_2<ServerEntity>> continuation);

    void clearCache();

    long getLastConnectedTime();

    /**
     * getConnectionStats returns an AutoConnectSettings.
     */
    AutoConnectSettings getConnectionStats();

    void setKillSwitch(boolean enable);

    void setNotificationsEnabled(boolean enable);

}
