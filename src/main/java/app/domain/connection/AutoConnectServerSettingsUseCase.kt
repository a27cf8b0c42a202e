/*
 * Picks the server used for auto-connect: the stored selection, or else the first recommended
 * server, which is then stored. A country choice resolves to its fastest server, and every choice
 * is checked against the known servers before it is stored.
 */
package app.domain.connection

import app.servers.ServersUseCase2
import app.servers2.ServerEntity
import app.traffic.ActionEvent
import kotlinx.coroutines.flow.first
import vpn.api.VpnService2

class AutoConnectServerSettingsUseCase(private val userRepo: VpnService2, private val serversUseCase: ServersUseCase2) {

    suspend fun getAutoConnectServer(): ServerEntity? {
        val findLast = userRepo.getSelectedServer()
        if (findLast != null) return findLast
        // No stored server: take the first recommended one and remember it
        val r = serversUseCase.getRecommendations().first()
        when (r) {
            is ActionEvent.ErrorEvent -> return null

            is ActionEvent.Success -> {
                // An empty recommendation list returns null and stores nothing.
                val first = r.value.firstOrNull() ?: return null
                setAutoConnectServer(first.ip)
                return first
            }
        }
    }

    suspend fun setAutoConnectCountry(country: String): ActionEvent<Unit> {
        // An error from choosing the fastest server is returned unchanged.
        val fastest = serversUseCase.selectFastestServer(country)
        when (fastest) {
            is ActionEvent.ErrorEvent -> return fastest

            is ActionEvent.Success -> {
                return setAutoConnectServer(fastest.value.ip)
            }
        }
    }

    suspend fun setAutoConnectServer(ip: String): ActionEvent<Unit> {
        // The ip doubles as the server id, so an unknown ip gives an error and nothing is stored.
        val server = serversUseCase.nordVPNRepo.getServerById(ip)
        if (server == null) {
            return ActionEvent.ErrorEvent(Exception("Wrong ip"))
        }
        userRepo.submitReport(ip)
        return ActionEvent.Success(Unit)
    }


}
