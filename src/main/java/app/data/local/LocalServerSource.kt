/*
 * Keeps the locally stored server table in step with incoming server lists through the database's
 * server DAO. mergeServers overlays incoming entries on stored rows with the same ip and writes
 * the result. The recommended-list and full-sync paths run that merge inside a Room transaction
 * before they mark or prune rows.
 */
package app.data.local

import androidx.room.withTransaction
import com.ellato.data.db.DB
import com.ellato.data.source.local.entity.ServerDBData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LocalServerSource(
    @JvmField val db: DB
) {
    /**
     * A server with no stored row is written unchanged. For a match, such as an incoming city of
     * null against a stored city of "Oslo", the merged row keeps "Oslo" and the stored recommended
     * and auto-connect flags. An empty list returns at once without touching the database.
     */
    fun mergeServers(list: List<ServerDBData>): List<ServerDBData> {
        if (list.isEmpty()) return emptyList()
        val dao = db.serverDao()
        val existing = dao.findServersByIps(list.map { it.ip })
        val merged = list.map { e ->
            val old = existing.firstOrNull { it.ip == e.ip } ?: return@map e
            // Blank or missing values fall back to the stored server; the stored local flags are kept
            ServerDBData(
                if (e.ip.isBlank()) old.ip else e.ip,
                if (e.country.isBlank()) old.country else e.country,
                if (e.countryCode.isBlank()) old.countryCode else e.countryCode,
                if (e.city.isNullOrBlank()) old.city else e.city,
                if (e.favId.isNullOrBlank()) old.favId else e.favId,
                old.isRecommended,
                old.isAutoConnect,
                e.lastConnectedAt ?: old.lastConnectedAt
            )
        }
        // The merged rows are persisted here; when this is called from the methods below, the
        // write joins their transaction.
        db.serverDao().insertServers(merged)
        return merged
    }

    fun findServersByIds(ids: List<String>): List<ServerDBData> =
        db.serverDao().findServersByIps(ids)

    suspend fun setRecommendedServers(list: List<ServerDBData>): List<ServerDBData> {
        if (list.isEmpty()) return emptyList()
        var merged = emptyList<ServerDBData>()
        db.withTransaction {
            merged = mergeServers(list)
            db.serverDao().clearRecommended()
            db.serverDao().markRecommended(merged.map { it.ip })
        }
        // Returned copies report isRecommended = true and keep the stored favId.
        return merged.map {
            // Merged rows still carry the flag read before markRecommended ran, so without this
            // copy a stored server that was not recommended would be reported as false.
            ServerDBData(
                it.ip,
                it.country,
                it.countryCode,
                it.city,
                it.favId,
                isRecommended = true,
                isAutoConnect = it.isAutoConnect,
                lastConnectedAt = it.lastConnectedAt
            )
        }
    }

    suspend fun syncServerList(list: List<ServerDBData>): List<ServerDBData> {
        if (list.isEmpty()) return emptyList()
        db.withTransaction {
            val currentSaved = db.serverDao().findAllServers()
            val merged = mergeServers(list)
            // A stored server missing from the new list survives only if it is recommended or a
            // favourite.
            val toDelete = currentSaved.filter { saved ->
                merged.none { it.ip == saved.ip } && !saved.isRecommended && saved.favId.isNullOrBlank()
            }
            if (toDelete.isNotEmpty()) db.serverDao().deleteServersByIps(toDelete.map { it.ip })
        }
        // The list is read after the transaction, so it includes kept recommended and favourite
        // rows, not only the incoming servers.
        return db.serverDao().findAllServers()
    }

    /**
     * Returns null when no row has this ip. The city is written only when it differs from the
     * stored value.
     */
    suspend fun updateCity(ip: String, city: String?): ServerDBData? {
        db.withTransaction {
            val s = db.serverDao().findServersByIps(listOf(ip)).firstOrNull()
            if (s == null) return@withTransaction
            if (s.city != city) db.serverDao().updateCity(ip, city)
        }
        return db.serverDao().findServersByIps(listOf(ip)).firstOrNull()
    }

    /** Deletes every stored server. */
    @Suppress("UNCHECKED_CAST")
    suspend fun clearAll() {
        // Runs on the IO dispatcher and suspends until the clearing coroutine finishes.
        withContext(Dispatchers.IO, ClearAllDataCoroutine(this, null) as suspend CoroutineScope.() -> Unit)
    }
}
