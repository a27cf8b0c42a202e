/*
 * Access to server entries. observeAllServers returns a StateFlow that always holds a current
 * list. The get methods are one-shot suspend lookups. The observe methods suspend first to hand
 * back a Flow, which the caller then collects, and some of them wrap each emitted list in an
 * ActionEvent.
 */
package vpn.api;


import app.traffic.ActionEvent;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlow;

import java.util.List;

import kotlin.Unit;

import app.servers2.ServerEntity;

public interface ServerRepository {
    StateFlow<List<ServerEntity>> observeAllServers();

    Object getServerById(String id, Continuation<? super ServerEntity> continuation);

    Object getServersByCountry(String countryCode, Continuation<? super List<ServerEntity>> continuation);

    Object getServerByName(String name, Continuation<? super ServerEntity> continuation);

    /**
     * There are two suspension points: this call resumes with the Flow, and collecting that Flow
     * yields the events.
     */
    Object observeFavoriteServers(boolean isAutoConnect,
            Continuation<? super Flow<? extends ActionEvent<? extends List<ServerEntity>>>> continuation);

    Object observeServersOfType(int type, Continuation<? super Flow<? extends List<ServerEntity>>> continuation);

    Object observeSelectedServer(boolean isPro, Continuation<? super Flow<? extends ActionEvent<ServerEntity>>> continuation);

    /**
     * Takes a city string and a long and resumes with Unit, so it returns no data.
     */
    Object setServerPing(String city, long timestamp, Continuation<? super Unit> continuation);

    Object observeServers(Continuation<? super Flow<? extends ActionEvent<? extends List<ServerEntity>>>> continuation);

    Object fetchConnectionInfo(Continuation<? super ActionEvent<ConnectionInfo>> continuation);

    Object getCurrentServerName(Continuation<? super ActionEvent<String>> continuation);

}
