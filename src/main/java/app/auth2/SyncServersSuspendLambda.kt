/*
 * Fetches the server catalogue from the remote source and keeps only IKEv2/IPsec addresses. It
 * passes them to localSource.syncServerList and returns the synced servers as connection info. The
 * sync time is recorded only when that list is non-empty.
 */
package app.auth2

import app.data.remote.ServersMapper
import app.traffic.ActionEvent
import com.ellato.data.source.remote.nord.model.ServersData
import vpn.local.ServerEntity
import vpn.remote.ServersRequest

class SyncServersSuspendLambda(private val context: DataNordVPNRepository) {
    suspend operator fun invoke(): ActionEvent<out Any> {
        val result = context.remoteSource.execute(ServersRequest(context.remoteSource), ServersMapper)

        if (result is ActionEvent.Success) {
            @Suppress("UNCHECKED_CAST") val data = result.resultData as List<ServersData>
            // Produces one ServerEntity per IP across all groups and bundles. Bundles with no
            // technologies or without ikev2_ipsec are skipped.
            val connectionInfoGroups = data.map { group ->
                group.bundles.filter { bundle ->
                    bundle.technologies.any { technology -> technology.identifier == "ikev2_ipsec" }
                }.map { bundle ->
                    val technology = bundle.technologies.first { technology -> technology.identifier == "ikev2_ipsec" }
                    // Only the first ikev2_ipsec technology of a bundle is used. For example, one
                    // listing three IPs yields three entities sharing the bundle's name, with its
                    // identifier as code.
                    technology.ips.map { ip ->
                        ServerEntity(
                            ip = ip.ip,
                            name = bundle.name,
                            code = bundle.identifier
                        )
                    }
                }.flatten()
            }.flatten()
            // The list returned by syncServerList, not connectionInfoGroups, is converted and
            // returned.
            val servers = context.localSource.syncServerList(connectionInfoGroups)
            val serverList = servers.map { server -> server.toConnectionInfo() }
            // An empty result leaves serversUpdatedAt untouched, so the previous sync time is
            // kept.
            if (serverList.isNotEmpty()) {
                context.preferences.serversUpdatedAt = System.currentTimeMillis()
            }
            return ActionEvent.Success(serverList)
        } else if (result is ActionEvent.ErrorEvent) {
            return result
        }
        // Reached only when the result is neither Success nor ErrorEvent.
        throw NoWhenBranchMatchedException()
    }
}
