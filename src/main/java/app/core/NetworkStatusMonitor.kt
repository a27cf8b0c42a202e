/*
 * Publishes the current network type as a StateFlow by listening to networks that match a default
 * request from the connectivity service. The callback registered at construction records each
 * available network's transport in a private map and drops the entry when that network is lost.
 * After every change the published state is recomputed from the whole map. Wi-Fi outranks
 * Ethernet, which outranks mobile, so one value sums up several networks that are connected at the
 * same time.
 */
package app.core

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import app.traffic.NetworkMonitor
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

@SuppressLint("MissingPermission")
class NetworkStatusMonitor(context: Context) : NetworkMonitor {
    private val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /**
     * Starts at NO_NETWORK and keeps that value until the first callback arrives.
     */
    private val mutableState = MutableStateFlow(NetworkMonitor.NetworkType.NO_NETWORK)

    override val state: StateFlow<NetworkMonitor.NetworkType> = mutableState.asStateFlow()

    init {
        // A default builder with no transport filter added, so Wi-Fi, cellular and Ethernet
        // networks can all be reported.
        val request = NetworkRequest.Builder()
            .build()

        connectivityManager.registerNetworkCallback(request, object : ConnectivityManager.NetworkCallback() {
            // Keyed by Network so that losing one network does not clear the type of another
            // network that is still connected.
            private val networkTypes = mutableMapOf<Network, NetworkMonitor.NetworkType>()

            override fun onAvailable(network: Network) {
                val capabilities = connectivityManager.getNetworkCapabilities(network)
                // Transports are checked in this order, so a network that has both Wi-Fi and
                // cellular is recorded as WIFI. Null capabilities fall through to NO_NETWORK.
                val type = when {
                    capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true ->
                        NetworkMonitor.NetworkType.WIFI
                    capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true ->
                        NetworkMonitor.NetworkType.MOBILE
                    capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) == true ->
                        NetworkMonitor.NetworkType.ETHERNET
                    else -> NetworkMonitor.NetworkType.NO_NETWORK
                }
                networkTypes[network] = type
                updateState()
            }

            override fun onLost(network: Network) {
                networkTypes.remove(network)
                updateState()
            }

            // Example: with a MOBILE network and a WIFI network both present, the state is WIFI;
            // once the Wi-Fi network is lost, it falls back to MOBILE.
            private fun updateState() {
                when {
                    networkTypes.values.contains(NetworkMonitor.NetworkType.WIFI) ->
                        mutableState.value = NetworkMonitor.NetworkType.WIFI
                    networkTypes.values.contains(NetworkMonitor.NetworkType.ETHERNET) ->
                        mutableState.value = NetworkMonitor.NetworkType.ETHERNET
                    networkTypes.values.contains(NetworkMonitor.NetworkType.MOBILE) ->
                        mutableState.value = NetworkMonitor.NetworkType.MOBILE
                    else ->
                        mutableState.value = NetworkMonitor.NetworkType.NO_NETWORK
                }
            }
        })
    }
}
