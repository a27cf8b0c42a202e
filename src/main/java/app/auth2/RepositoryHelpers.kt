package app.auth2

import androidx.room.RoomDatabase
import androidx.room.withTransaction
import app.data.local.ServerDao
import kotlin.coroutines.Continuation
import util.logTag

// Names the repositories of this package use for the DAO queries and small helpers.

internal fun ServerDao.getAll() = findAllServers()

internal fun ServerDao.getByIds(ips: List<String>) = findServersByIps(ips)

internal fun ServerDao.getByCountry(countryCode: String) = findServersByCountry(countryCode)

internal fun ServerDao.getFavorites() = findFavoriteServers()

internal fun ServerDao.getRecommended() = findRecommendedServer()

internal fun ServerDao.getAllRecommended() = findRecommendedServers()

internal fun ServerDao.getLastConnected(limit: Int) = observeRecentServers(limit)

internal fun ServerDao.getAutoConnectServer() = findAutoConnectServer()

internal fun ServerDao.observeAll() = observeAutoConnectServer()

/** The DAO keys servers by ip alone. */
internal fun encodeIp(ip: String): List<String> = listOf(ip)

internal fun tagOf(any: Any): String = any.logTag()

/**
 * Runs one of the compiled suspend blocks of the local store (a SuspendLambda taking only the
 * continuation) in a transaction.
 */
@Suppress("UNCHECKED_CAST")
internal suspend fun <R> RoomDatabase.withTransaction(block: Function1<Continuation<R>, Any?>): R =
    withTransaction(block as suspend () -> R)
