/*
 * Implements VpnService2 by pairing backend calls made through HotBotRemoteSource with local state
 * kept in HotbotPreferences and the Room database behind LocalServerSource. Most suspend methods
 * move to the IO dispatcher and send a continuation request with a mapper through
 * getResultAndConvert. On Success they write the mapped data into prefs or the database, and they
 * hand an ErrorEvent back unchanged. Traffic use builds up locally in setServerTimeout, and
 * syncTraffic reports it to the backend, subtracting only the amount it sent. isConnected relies
 * on restartVpn to fetch vpnData when none is stored.
 */
package app.auth2

import android.util.Log
import androidx.room.withTransaction
import app.api.*
import app.data.local.LocalServerSource
import app.data.local.SetAutoConnectServerCoroutine
import app.data.local.UpdateFavoritesCoroutine
import app.model.AutoConnectSettings
import app.servers2.ServerEntity
import app.subscription.CountryRestriction
import app.traffic.ActionEvent
import app.traffic.ApiException
import app.traffic.IdsHolder
import com.ellato.data.source.local.entity.toConnectionInfo
import connection.ConnectionListener
import com.ellato.data.preferences.HotbotPreferences
import com.ellato.data.source.remote.hotbot.model.obvator.ObvaTorRequestData
import com.ellato.data.source.remote.hotbot.model.nordtoken.asVpnData
import com.ellato.data.source.remote.hotbot.model.freemiumstatus.asFreemiumStatusEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import vpn.api.VpnService2

/**
 * Keeps no state beyond its four collaborators, so any value it caches lives in prefs or the local
 * database and is shared with whatever else reads them.
 */
class DataUserRepository(
    private val idsHolder: IdsHolder,
    private val remoteRepository: HotBotRemoteSource,
    private val local: LocalServerSource,
    private val prefs: HotbotPreferences,
) : VpnService2 {

    /**
     * Built from the two auto-connect flags, which setNotificationsEnabled and setKillSwitch
     * write.
     */
    override fun getConnectionStats() = AutoConnectSettings(
        prefs.autoConnectOnWifi,
        prefs.autoConnectOnMobile,
    )

    /**
     * Fetches the freemium status via IsBasicAllowedContinuation, then converts the mapped value
     * with asFreemiumStatusEntity.
     */
    override suspend fun getAccountInfo(): ActionEvent<CountryRestriction> = withContext(Dispatchers.IO) {
        remoteRepository.getResultAndConvert(
            request = IsBasicAllowedContinuation(remoteRepository),
            mapper = freemiumStatusMapper
        ).mapResult { it.asFreemiumStatusEntity() }
    }

    /**
     * The only work is reporting pending traffic through syncTraffic on the IO dispatcher.
     */
    override suspend fun reconnect(): ActionEvent<Unit> = withContext(Dispatchers.IO) {
        syncTraffic()
    }

    private suspend fun syncTraffic(): ActionEvent<Unit> {
        // Read once before the request, because this same snapshot is subtracted later rather than
        // zeroing the counter.
        val sentSpend = prefs.trafficSpend
        return when (val result = remoteRepository.getResultAndConvert(
            request = UpdateTrafficContinuation(
                remoteRepository,
                idsHolder.clientId,
                sentSpend
            ),
            mapper = UpdateTrafficResponseMapper
        )) {
            is ActionEvent.ErrorEvent -> {
                // On failure neither trafficSpend nor lastTrafficSyncedAt changes, so the next
                // setServerTimeout check still sees the old timestamp and the full pending amount.
                Log.w(tagOf(this), "Can't sync traffic. Cause: ${result.throwable.message}")
                result
            }
            is ActionEvent.Success -> {
                // The amount sent is taken off only once the server accepts it. On error it is
                // kept, so it adds up into the next sync.
                prefs.lastTrafficSyncedAt = System.currentTimeMillis()
                // Traffic added by setServerTimeout while the request was in flight survives: with
                // 2097152 sent and 524288 added meanwhile, trafficSpend ends at 524288.
                prefs.trafficSpend = prefs.trafficSpend - sentSpend
                // With no cached user the counters still update, but no user record is created.
                val user = prefs.userData
                if (user != null) {
                    val traffic = result.data
                    prefs.userData = user.copy(
                        availableTraffic = traffic.availableTraffic,
                        canShowAds = traffic.canShowAds,
                    )
                }
                ActionEvent.Success(Unit)
            }
        }
    }

    /**
     * Credits a watched ad's reward [uuid] on the backend; the traffic left it answers with goes
     * into the cached user, as a traffic sync does.
     */
    suspend fun addTraffic(uuid: String): ActionEvent<Unit> = withContext(Dispatchers.IO) {
        when (val result = remoteRepository.getResultAndConvert(
            request = AddTrafficContinuation(remoteRepository, uuid),
            mapper = AddTrafficResponseMapper
        )) {
            is ActionEvent.ErrorEvent -> result
            is ActionEvent.Success -> {
                // The backend's figures replace the cached ones instead of being added to them,
                // and nothing is stored when no user is cached.
                prefs.userData?.let { user ->
                    prefs.userData = user.copy(
                        availableTraffic = result.data.availableTraffic,
                        canShowAds = result.data.canShowAds,
                    )
                }
                ActionEvent.Success(Unit)
            }
        }
    }

    /**
     * Fetches the favourites list from the backend and replaces the local favourites in one
     * transaction; the Int returned is whatever UpdateFavoritesCoroutine yields.
     */
    override suspend fun getConnectionTime(): ActionEvent<Int> = withContext(Dispatchers.IO) {
        when (val result = remoteRepository.getResultAndConvert(
            request = SyncFavoritesContinuation(remoteRepository),
            mapper = favoriteServerDataMapper
        )) {
            is ActionEvent.ErrorEvent -> {
                val throwable = result.throwable
                if (throwable is ApiException) {
                    // A 404 ApiException counts as an empty list and clears local favourites;
                    // unlike the success branch, a database failure here is not caught and
                    // propagates to the caller.
                    if (throwable.code == 404) {
                        // empty favorites is ok
                        ActionEvent.Success(
                            local.db.withTransaction(UpdateFavoritesCoroutine(local, emptyList()))
                        )
                    } else {
                        result
                    }
                } else {
                    result
                }
            }
            is ActionEvent.Success -> {
                val favorites = result.data
                // Exceptions thrown inside the transaction become an ErrorEvent instead of
                // escaping.
                try {
                    ActionEvent.Success(
                        local.db.withTransaction(UpdateFavoritesCoroutine(local, favorites))
                    )
                } catch (e: Throwable) {
                    ActionEvent.ErrorEvent(e)
                }
            }
        }
    }

    /**
     * Reads favourites only from the local database, with no network call.
     */
    override suspend fun getServers(): List<ServerEntity> = withContext(Dispatchers.IO) {
        local.db.serverDao().getFavorites().map { it.toConnectionInfo() }
    }

    /**
     * The only effect is writing the current time into lastRatingDate.
     */
    override fun clearCache() {
        prefs.lastRatingDate = System.currentTimeMillis()
    }

    /**
     * Returns the row the DAO reports as the auto-connect server, or null when there is none.
     */
    override suspend fun getSelectedServer(): ServerEntity? = withContext(Dispatchers.IO) {
        local.db.serverDao().getAutoConnectServer().let { it?.toConnectionInfo() }
    }

    override suspend fun updateServerState(serverIp: String, isFavorite: Boolean): ActionEvent<Unit> = withContext(Dispatchers.IO) {
        // The lookup uses encodeIp(serverIp); when nothing matches, the method returns an
        // ErrorEvent before any backend call.
        val serverEntity = local.findServersByIds(encodeIp(serverIp)).firstOrNull()
            ?: return@withContext ActionEvent.ErrorEvent(IllegalArgumentException("Can't get data in local data source for ip $serverIp"))
        // The favourite id is sent only when removing a favorite; adding sends null.
        val favId = if (isFavorite) null else serverEntity.favId
        // The backend result is returned as is and the local database is left unchanged, so local
        // favourites catch up only on the next getConnectionTime sync.
        remoteRepository.getResultAndConvert(
            request = MakeFavoriteVpnContinuation(remoteRepository, isFavorite, serverEntity.country, serverEntity.countryCode, favId, serverEntity.city, serverIp),
            mapper = voidResponseMapper
        )
    }

    /**
     * Returns false with no request when no user is cached; the mapper receives the user id, and
     * any error also yields false.
     */
    override suspend fun isFavorite(id: String): Boolean = withContext(Dispatchers.IO) {
        val user = prefs.userData ?: return@withContext false
        remoteRepository.getResultAndConvert(
            request = IsPurchaseAttachedContinuation(remoteRepository, id),
            mapper = IsPurchaseAttachedMapper(user.id)
        ).let { it is ActionEvent.Success && it.data }
    }

    /**
     * Always reports Success; an exception from the transaction propagates rather than becoming an
     * ErrorEvent.
     */
    override suspend fun submitReport(serverIp: String): ActionEvent<Unit> = withContext(Dispatchers.IO) {
        local.db.withTransaction<Unit>(SetAutoConnectServerCoroutine(local, serverIp))
        ActionEvent.Success(Unit)
    }

    /**
     * Writes the Wi-Fi auto-connect flag that getConnectionStats reads back.
     */
    override fun setNotificationsEnabled(enabled: Boolean) {
        prefs.autoConnectOnWifi = enabled
    }

    /**
     * Writes the mobile auto-connect flag that getConnectionStats reads back.
     */
    override fun setKillSwitch(enabled: Boolean) {
        prefs.autoConnectOnMobile = enabled
    }

    /**
     * Stores protocolName as a string, which getListener maps back to a ConnectionListener.
     */
    override fun setListener(listener: ConnectionListener) {
        prefs.vpnProtocol = listener.protocolName
    }

    /**
     * The preference is written only after the backend accepts the change, and the caller gets the
     * server-reported isNotification rather than the requested value.
     */
    override suspend fun setAutoConnect(enabled: Boolean): ActionEvent<Boolean> = withContext(Dispatchers.IO) {
        when (val result = remoteRepository.getResultAndConvert(
            request = UpdateSettingsContinuation(remoteRepository, enabled),
            mapper = UpdateSettingsResponseMapper
        )) {
            is ActionEvent.ErrorEvent -> result
            is ActionEvent.Success -> {
                prefs.pushNotificationsEnabled = enabled
                result.mapResult { it.isNotification }
            }
        }
    }

    /**
     * Mirrors the backend's notification setting into prefs, so the local flag follows the server.
     */
    override suspend fun checkSubscription(): ActionEvent<Boolean> = withContext(Dispatchers.IO) {
        when (val result = remoteRepository.getResultAndConvert(
            request = NotificationSettingsContinuation(remoteRepository),
            mapper = userSettingsResponseMapper
        )) {
            is ActionEvent.ErrorEvent -> result
            is ActionEvent.Success -> {
                prefs.pushNotificationsEnabled = result.data.isNotification
                result.mapResult { it.isNotification }
            }
        }
    }

    /**
     * Reads canShowAds from the cached user and gives false when no user is cached.
     */
    override fun isVpnRunning(): Boolean {
        return prefs.userData?.canShowAds ?: false
    }

    override fun getLastConnectedTime(): Long {
        return prefs.loginDate
    }

    /**
     * Replaces the stored vpnData and clears vpnCredentials at the same time; on error both are
     * left as they were.
     */
    override suspend fun restartVpn(): ActionEvent<Unit> = withContext(Dispatchers.IO) {
        when (val result = remoteRepository.getResultAndConvert(
            request = UpdateVpnDataContinuation(remoteRepository),
            mapper = vpnDataMapper
        )) {
            is ActionEvent.ErrorEvent -> result
            is ActionEvent.Success -> {
                prefs.vpnData = result.data
                prefs.vpnCredentials = null
                ActionEvent.Success(Unit)
            }
        }
    }

    /**
     * On success the cached user takes the new email and guest = false; the password is not stored
     * locally.
     */
    override suspend fun updateCredentials(email: String, password: String): ActionEvent<Unit> = withContext(Dispatchers.IO) {
        when (val result = remoteRepository.getResultAndConvert(
            request = ObvaTorContinuation(remoteRepository, ObvaTorRequestData(email, password)),
            mapper = emptyResponseMapper
        )) {
            is ActionEvent.ErrorEvent -> result
            is ActionEvent.Success -> {
                val user = prefs.userData
                if (user != null) {
                    prefs.userData = user.copy(email = email, guest = false)
                }
                ActionEvent.Success(Unit)
            }
        }
    }

    /**
     * An error yields false, the same as a negative answer.
     */
    override suspend fun isServerAvailable(name: String): Boolean = withContext(Dispatchers.IO) {
        remoteRepository.getResultAndConvert(
            request = IsPurchaseUnattachedContinuation(remoteRepository, name),
            mapper = IsPurchaseUnattachedMapper
        ).let { it is ActionEvent.Success && it.data }
    }

    /**
     * Besides storing the new vpnData and clearing credentials, this resets lastTrafficSyncedAt,
     * so the 30-second window in setServerTimeout restarts from now.
     */
    override suspend fun pauseVpn(): ActionEvent<Unit> = withContext(Dispatchers.IO) {
        when (val result = remoteRepository.getResultAndConvert(
            request = SwitchAccountTypeToBasicContinuation(remoteRepository),
            mapper = UpdatePlanResponseMapper
        )) {
            is ActionEvent.ErrorEvent -> result
            is ActionEvent.Success -> {
                val data = result.data
                prefs.vpnData = data.vpnData
                prefs.vpnCredentials = null
                prefs.lastTrafficSyncedAt = System.currentTimeMillis()

                prefs.userData?.let {
                    prefs.userData = it.copy(
                        freemium = data.freemium,
                        availableTraffic = data.availableTraffic,
                        canShowAds = data.canShowAds,
                    )
                }
                ActionEvent.Success(Unit)
            }
        }
    }

    /**
     * Returns null on success after storing the converted token as vpnData, and returns the
     * failure's throwable otherwise.
     */
    override suspend fun getLastError(): Throwable? = withContext(Dispatchers.IO) {
        when (val result = remoteRepository.getResultAndConvert(
            request = RenewNordTokenContinuation(remoteRepository),
            mapper = tokenNordDataMapper
        )) {
            is ActionEvent.ErrorEvent -> {
                Log.e(tagOf(this), "Can't renew nordvpn token: ${result.throwable.message}")
                result.throwable
            }
            is ActionEvent.Success -> {
                prefs.vpnData = result.data.asVpnData()
                null
            }
        }
    }

    /**
     * The preference updates run on the caller's dispatcher, and only the sync moves to IO. No
     * lower bound is applied when availableTraffic is reduced.
     */
    override suspend fun setServerTimeout(timeout: Long, forceSync: Boolean) {
        prefs.trafficSpend = prefs.trafficSpend + timeout
        prefs.userData?.let { userData ->
            prefs.userData = userData.copy(
                availableTraffic = userData.availableTraffic - timeout
            )
        }

        val currentTime = System.currentTimeMillis()

        // Unless forced, sync at most every 30 seconds and only once 1 MiB of traffic is pending
        if (forceSync ||
            ((currentTime - prefs.lastTrafficSyncedAt) >= 30000L
                && prefs.trafficSpend >= 1048576L)
        ) {
            // For example, 1048576 pending with 31000 ms since the last sync triggers a sync,
            // while 2097152 pending after 10000 ms waits unless forceSync is true. The sync result
            // is discarded.
            withContext(Dispatchers.IO) {
                syncTraffic()
            }
        }
    }

    /**
     * Sends the logout with the client id; no local data is cleared here.
     */
    override suspend fun stopVpn(): ActionEvent<Unit> = withContext(Dispatchers.IO) {
        remoteRepository.getResultAndConvert(
            request = LogoutContinuation(remoteRepository, idsHolder.clientId),
            mapper = noContentResponseMapper,
        )
    }

    /**
     * Returns true at once when vpnData is cached; otherwise the answer depends on whether
     * restartVpn can fetch it, which also clears stored credentials.
     */
    override suspend fun isConnected(): Boolean = withContext(Dispatchers.IO) {
        prefs.vpnData?.let { return@withContext true }
        when (restartVpn()) {
            is ActionEvent.ErrorEvent -> {
                false
            }
            is ActionEvent.Success -> {
                true
            }
        }
    }

    /**
     * Any stored value other than the two OpenVPN strings, including "ikev2", resolves to IKEv2.
     */
    override fun getListener(): ConnectionListener {
        return when (prefs.vpnProtocol) {
            "open_vpn_tcp" -> ConnectionListener.OPEN_VPN_TCP
            "open_vpn_udp" -> ConnectionListener.OPEN_VPN_UDP
            "ikev2" -> ConnectionListener.IKEv2
            else -> ConnectionListener.IKEv2
        }
    }

    /**
     * Drops null emissions and converts each row. flowOn applies only upstream, so the DAO query
     * and mapping run on IO, while distinctUntilChanged runs in the collector's context and
     * suppresses consecutive equal results.
     */
    override suspend fun observeServerChanges(): Flow<ServerEntity> {
        return local.db.serverDao().observeAll()
            .filterNotNull()
            .map { it.toConnectionInfo() }
            .flowOn(Dispatchers.IO)
            .distinctUntilChanged()
    }
}
