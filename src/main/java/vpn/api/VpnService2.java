/*
 * VPN control surface. It has a ConnectionListener slot that is set and read synchronously, and
 * suspend calls that stop, pause, reconnect or restart the connection, query servers and account
 * state, and update settings. Synchronous methods report whether the VPN is running, the last
 * connected time and stats, and switch the kill switch and notifications. Each Continuation method
 * returns either its result or the Kotlin suspension marker.
 */
package vpn.api;

import connection.ConnectionListener;

import app.traffic.ActionEvent;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import app.servers2.ServerEntity;

import app.model.AutoConnectSettings;

import app.subscription.CountryRestriction;

public interface VpnService2 {
    void setListener(ConnectionListener listener);

    ConnectionListener getListener();

    Object getServers(Continuation<? super List<ServerEntity>> continuation);

    Object stopVpn(Continuation<? super ActionEvent<Unit>> continuation);

    Object updateServerState(String id, boolean status, Continuation<? super ActionEvent<Unit>> continuation);

    /**
     * Resumes with a boolean directly, not wrapped in an ActionEvent.
     */
    Object isFavorite(String id, Continuation<? super Boolean> continuation);

    Object setServerTimeout(long timeout, boolean isPremium, Continuation<? super Unit> continuation);

    Object reconnect(Continuation<? super ActionEvent<Unit>> continuation);

    Object restartVpn(Continuation<? super ActionEvent<Unit>> continuation);

    Object submitReport(String message, Continuation<? super ActionEvent<Unit>> continuation);

    Object isServerAvailable(String id, Continuation<? super Boolean> continuation);

    Object getLastError(Continuation<? super Throwable> continuation);

    Object getSelectedServer(Continuation<? super ServerEntity> continuation);

    Object isConnected(Continuation<? super Boolean> continuation);

    boolean isVpnRunning();

    Object getAccountInfo(Continuation<? super ActionEvent<? extends CountryRestriction>> continuation);

    Object updateCredentials(String email, String password, Continuation<? super ActionEvent<Unit>> continuation);

    Object getConnectionTime(Continuation<? super ActionEvent<Integer>> continuation);

    Object pauseVpn(Continuation<? super ActionEvent<Unit>> continuation);

    /**
     * Unlike the other control calls, the event carries a Boolean rather than Unit.
     */
    Object setAutoConnect(boolean enable, Continuation<? super ActionEvent<Boolean>> continuation);

    Object checkSubscription(Continuation<? super ActionEvent<Boolean>> continuation);

    /**
     * Suspends once to hand back a Flow of single ServerEntity values for the caller to collect.
     */
    Object observeServerChanges(Continuation<? super Flow<ServerEntity>> continuation);

    void clearCache();

    long getLastConnectedTime();

    AutoConnectSettings getConnectionStats();

    void setKillSwitch(boolean enable);

    void setNotificationsEnabled(boolean enable);

}
