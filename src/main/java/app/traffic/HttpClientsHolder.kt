package app.traffic

import okhttp3.OkHttpClient

/**
 * Holds the app's OkHttp clients, so that their pooled connections, opened on the network path
 * before the tunnel came up, can be dropped once the VPN connects.
 */
class HttpClientsHolder {
    val clients = mutableListOf<OkHttpClient>()

    fun register(client: OkHttpClient) {
        synchronized(clients) { clients.add(client) }
    }

    /**
     * Closes the idle pooled connections of every registered client; calls in flight go on.
     */
    fun reset() {
        synchronized(clients) { clients.toList() }.forEach { it.connectionPool.evictAll() }
    }
}
