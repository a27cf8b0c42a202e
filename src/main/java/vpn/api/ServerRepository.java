package vpn.api;


import app.traffic.ActionEvent;

import j9.k0_2;

import java.util.List;

import k8.o_2;

import app.servers2.ServerEntity;

public interface ServerRepository {
    /**
     * observeAllServers returns its k0_2 directly; the other observe methods hand back a j9.e_2
     * through the continuation.
     */
    k0_2<List<ServerEntity>> observeAllServers();

    Object getServerById(String id, o8.d_2<? super ServerEntity> continuation);

    Object getServersByCountry(String countryCode, o8.d_2<? super List<ServerEntity>> continuation);

    Object getServerByName(String name, o8.d_2<? super ServerEntity> continuation);

    Object observeFavoriteServers(boolean isAutoConnect,
            o8.d_2<? super j9.e_2<? extends ActionEvent<? extends List<ServerEntity>>>> continuation);

    Object observeServersOfType(int type, o8.d_2<? super j9.e_2<? extends List<ServerEntity>>> continuation);

    Object observeSelectedServer(boolean isPro, o8.d_2<? super j9.e_2<? extends ActionEvent<ServerEntity>>> continuation);

    /**
     * Ping is keyed by city rather than by server id, with a long timestamp alongside.
     */
    Object setServerPing(String city, long timestamp, o8.d_2<? super o_2> continuation);

    Object observeServers(o8.d_2<? super j9.e_2<? extends ActionEvent<? extends List<ServerEntity>>>> continuation);

    Object fetchConnectionInfo(o8.d_2<? super ActionEvent<ConnectionInfo>> continuation);

    Object getCurrentServerName(o8.d_2<? super ActionEvent<String>> continuation);

}
