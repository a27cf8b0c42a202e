package app.data.local

import androidx.room.withTransaction
import com.ellato.data.db.DB
import entity.ServerEntity

class LocalServerSource(
    val db: DB
) {
    /**
     * Not transactional by itself. Callers run it inside withTransaction so the lookup and the
     * insert see the same rows.
     */
    private fun mergeServers(list: List<ServerEntity>): List<ServerEntity> {
        if (list.isEmpty()) return emptyList()
        val dao = db.serverDao()
        // One lookup by ip for the whole batch. Servers not yet stored are inserted unchanged.
        val existing = dao.findServersByIps(list.map { it.ip })
        val merged = list.map { e ->
            val old = existing.firstOrNull { it.ip == e.ip } ?: return@map e
            // Blank or missing values fall back to the stored server; the stored local flags are kept
            ServerEntity(
                if (e.ip.isBlank()) old.ip else e.ip,
                if (e.name.isBlank()) old.name else e.name,
                if (e.label.isBlank()) old.label else e.label,
                if (e.cityName.isNullOrBlank()) old.cityName else e.cityName,
                if (e.serverIp.isNullOrBlank()) old.serverIp else e.serverIp,
                old.loader,
                old.favorite,
                e.lastUpdated ?: old.lastUpdated
            )
        }
        db.serverDao().insertServers(merged)
        return merged
    }

    fun findServersById(ids: List<String>): List<ServerEntity> =
        db.serverDao().findServersByIps(ids)

    suspend fun setRecommendedServers(list: List<ServerEntity>): List<ServerEntity> {
        if (list.isEmpty()) return emptyList()
        // Assigned inside the transaction lambda, so it must be a var declared outside it.
        var merged = emptyList<ServerEntity>()
        db.withTransaction {
            merged = mergeServers(list)
            // Clearing before marking leaves only this batch recommended.
            db.serverDao().clearRecommended()
            db.serverDao().markRecommended(merged.map { it.ip })
        }
        // Returned copies report loader = true. serverIp is not passed, so it takes the
        // constructor default.
        return merged.map {
            ServerEntity(
                it.ip,
                it.name,
                it.label,
                it.cityName,
                loader = true,
                favorite = it.favorite,
                lastUpdated = it.lastUpdated
            )
        }
    }

    suspend fun syncServerList(list: List<ServerEntity>): List<ServerEntity> {
        if (list.isEmpty()) return emptyList()
        db.withTransaction {
            val currentSaved = db.serverDao().findAllServers()
            val merged = mergeServers(list)
            // A stored server missing from the new list survives only if it is a loader or has a
            // serverIp.
            val toDelete = currentSaved.filter { saved ->
                merged.none { it.ip == saved.ip } && !saved.loader && saved.serverIp.isNullOrBlank()
            }
            if (toDelete.isNotEmpty()) db.serverDao().deleteServersByIps(toDelete.map { it.ip })
        }
        // Read after the transaction commits, so the result holds merged rows plus every kept row.
        return db.serverDao().findAllServers()
    }

    /**
     * Returns null when no server has this ip. The row is written only when the city actually
     * changes.
     */
    suspend fun updateCity(ip: String, city: String?): ServerEntity? {
        db.withTransaction {
            val s = db.serverDao().findServersByIps(listOf(ip)).firstOrNull()
            if (s == null) return@withTransaction
            if (s.cityName != city) db.serverDao().updateCity(ip, city)
        }
        return db.serverDao().findServersByIps(listOf(ip)).firstOrNull()
    }
}
