/*
 * Each class wraps one HotBotRemoteSource call and its arguments as a suspend function with no
 * parameters, so the call can be passed along and run later, and run again with the same
 * arguments. Each mapper value takes the ResponseWrapperData of one reply type and returns the
 * value a caller keeps. A continuation and a mapper work as a pair when their reply types match,
 * as UpdateTrafficContinuation does with UpdateTrafficResponseMapper and UpdateVpnDataContinuation
 * with vpnDataMapper. Most mappers are Java mapper instances given a Kotlin function type through
 * typed. No state is kept beyond the constructor arguments.
 */
package app.api

import com.ellato.data.source.remote.hotbot.model.ResponseContentData
import com.ellato.data.source.remote.hotbot.model.ResponseWrapperData
import com.ellato.data.source.remote.hotbot.model.check_subscription.CheckSubscriptionResponseData
import com.ellato.data.source.remote.hotbot.model.favorite.FavoriteResponseData
import com.ellato.data.source.remote.hotbot.model.favorite.MakeFavoriteRequestData
import com.ellato.data.source.remote.hotbot.model.freemiumstatus.FreemiumStatusResponseData
import com.ellato.data.source.remote.hotbot.model.getvpndata.GetVpnResponseData
import com.ellato.data.source.remote.hotbot.model.nordtoken.TokenNordData
import com.ellato.data.source.remote.hotbot.model.nordtoken.TokenNordResponseData
import com.ellato.data.source.remote.hotbot.model.obvator.ObvaTorRequestData
import com.ellato.data.source.remote.hotbot.model.settings.SettingsResponseData
import com.ellato.data.source.remote.hotbot.model.settings.UserSettingsData
import com.ellato.data.source.remote.hotbot.model.traffic.TrafficData
import com.ellato.data.source.remote.hotbot.model.traffic.UpdateTrafficResponseData
import com.ellato.data.source.remote.hotbot.model.updateplan.UpdatePlanData
import com.ellato.data.source.remote.hotbot.model.updateplan.UpdatePlanResponseData
import com.ellato.data.source.local.entity.ServerDBData
import com.ellato.data.source.remote.nord.model.VpnData

// The deferred HotBot calls DataUserRepository hands to getResultAndConvert (the class form of the
// extension functions in this package), and the reply mappers typed for Kotlin callers.

class IsBasicAllowedContinuation(private val remote: HotBotRemoteSource) :
    suspend () -> ResponseWrapperData<FreemiumStatusResponseData> {
    /**
     * Its reply type matches freemiumStatusMapper, which turns the reply into a
     * FreemiumStatusResponseData.
     */
    override suspend fun invoke() = remote.isFreemiumAllowed()
}

/**
 * The device id and byte count are fixed at construction, so every invoke sends the same count;
 * invoking one instance twice reports those bytes twice.
 */
class UpdateTrafficContinuation(
    private val remote: HotBotRemoteSource,
    private val deviceId: String,
    private val bytes: Long
) : suspend () -> ResponseWrapperData<UpdateTrafficResponseData> {
    override suspend fun invoke() = remote.updateTraffic(deviceId, bytes)
}

class SyncFavoritesContinuation(private val remote: HotBotRemoteSource) :
    suspend () -> ResponseWrapperData<FavoriteResponseData> {
    override suspend fun invoke() = remote.getFavorites()
}

/** [favouriteId] is sent when a favourite is removed; [city] may be unknown. */
class MakeFavoriteVpnContinuation(
    private val remote: HotBotRemoteSource,
    private val isFavorite: Boolean,
    private val country: String,
    private val countryCode: String,
    private val favouriteId: String?,
    private val city: String?,
    private val ip: String
) : suspend () -> ResponseWrapperData<ResponseContentData> {
    /**
     * The arguments are renamed on the way out: country goes as name, countryCode as identifier
     * and ip as address. isFavourite is sent as the text "true" or "false", not as a boolean, so
     * isFavorite = false sends "false".
     */
    override suspend fun invoke() = remote.api.makeFavouriteVpn(
        MakeFavoriteRequestData(
            name = country,
            identifier = countryCode,
            favouriteId = favouriteId,
            city = city,
            address = ip,
            isFavourite = if (isFavorite) "true" else "false"
        )
    )
}

/**
 * It sends the same purchase token as IsPurchaseUnattachedContinuation and gets the same reply
 * type; the two differ in the remote call, and in which mapper reads the reply.
 */
class IsPurchaseAttachedContinuation(private val remote: HotBotRemoteSource, private val purchaseToken: String) :
    suspend () -> ResponseWrapperData<CheckSubscriptionResponseData> {
    override suspend fun invoke() = remote.isPurchaseAttachedToUser(purchaseToken)
}

/**
 * Its reply is read by IsPurchaseUnattachedMapper, while the attached check pairs with
 * IsPurchaseAttachedMapper built for one user id.
 */
class IsPurchaseUnattachedContinuation(private val remote: HotBotRemoteSource, private val purchaseToken: String) :
    suspend () -> ResponseWrapperData<CheckSubscriptionResponseData> {
    override suspend fun invoke() = remote.isPurchaseUnattached(purchaseToken)
}

/**
 * The enabled flag is fixed at construction; the reply goes through UpdateSettingsResponseMapper
 * or userSettingsResponseMapper, both typed to UserSettingsData.
 */
class UpdateSettingsContinuation(private val remote: HotBotRemoteSource, private val enabled: Boolean) :
    suspend () -> ResponseWrapperData<SettingsResponseData> {
    override suspend fun invoke() = remote.updateSettings(enabled)
}

class NotificationSettingsContinuation(private val remote: HotBotRemoteSource) :
    suspend () -> ResponseWrapperData<SettingsResponseData> {
    override suspend fun invoke() = remote.getSettings()
}

class UpdateVpnDataContinuation(private val remote: HotBotRemoteSource) :
    suspend () -> ResponseWrapperData<GetVpnResponseData> {
    override suspend fun invoke() = remote.getVpnData()
}

class ObvaTorContinuation(private val remote: HotBotRemoteSource, private val guestData: ObvaTorRequestData) :
    suspend () -> ResponseWrapperData<ResponseContentData> {
    override suspend fun invoke() = remote.obvaTor(guestData)
}

class SwitchAccountTypeToBasicContinuation(private val remote: HotBotRemoteSource) :
    suspend () -> ResponseWrapperData<UpdatePlanResponseData> {
    override suspend fun invoke() = remote.switchAccountTypeToBasic()
}

/**
 * The reply is read by tokenNordDataMapper into a TokenNordData.
 */
class RenewNordTokenContinuation(private val remote: HotBotRemoteSource) :
    suspend () -> ResponseWrapperData<TokenNordResponseData> {
    override suspend fun invoke() = remote.getNordToken()
}

/**
 * The reply carries no data the caller keeps; one of the Unit mappers below reads it.
 */
class LogoutContinuation(private val remote: HotBotRemoteSource, private val deviceId: String) :
    suspend () -> ResponseWrapperData<ResponseContentData> {
    override suspend fun invoke() = remote.logout(deviceId)
}

/** True when the purchase is attached to the user [userId]. */
class IsPurchaseAttachedMapper(userId: String) :
    (ResponseWrapperData<CheckSubscriptionResponseData>) -> Boolean by typed(SubscriptionUserMatcher(userId))

/** True when the purchase is active and attached to no user. */
val IsPurchaseUnattachedMapper: (ResponseWrapperData<CheckSubscriptionResponseData>) -> Boolean =
    typed(ActiveSubscriptionChecker.INSTANCE)

/**
 * It is typed like userSettingsResponseMapper but wraps UserSettingsMapper instead of
 * UserSettingsResponseMapper.
 */
val UpdateSettingsResponseMapper: (ResponseWrapperData<SettingsResponseData>) -> UserSettingsData =
    typed(UserSettingsMapper.INSTANCE)

val UpdatePlanResponseMapper: (ResponseWrapperData<UpdatePlanResponseData>) -> UpdatePlanData =
    typed(UpdatePlanDataMapper.INSTANCE)

// Typed views of the Java mappers in this package.

val freemiumStatusMapper: (ResponseWrapperData<FreemiumStatusResponseData>) -> FreemiumStatusResponseData =
    typed(app.api.FreemiumStatusMapper.INSTANCE)

/**
 * It maps the update-traffic reply to the TrafficData left, the same type AddTrafficResponseMapper
 * returns for a reward.
 */
val UpdateTrafficResponseMapper: (ResponseWrapperData<UpdateTrafficResponseData>) -> TrafficData =
    typed(UpdateTrafficDataMapper.INSTANCE)

/**
 * A favourites reply becomes rows of the local servers table.
 */
val favoriteServerDataMapper: (ResponseWrapperData<FavoriteResponseData>) -> List<ServerDBData> =
    typed(app.api.FavoriteServerDataMapper.INSTANCE)

val userSettingsResponseMapper: (ResponseWrapperData<SettingsResponseData>) -> UserSettingsData =
    typed(app.api.UserSettingsResponseMapper.INSTANCE)

val vpnDataMapper: (ResponseWrapperData<GetVpnResponseData>) -> VpnData =
    typed(app.api.VpnDataMapper.INSTANCE)

/**
 * The result is Unit, so the caller gets no value from the reply; only whether the mapping returns
 * matters.
 */
val emptyResponseMapper: (ResponseWrapperData<ResponseContentData>) -> Unit =
    typed(app.api.EmptyResponseMapper.INSTANCE)

val noContentResponseMapper: (ResponseWrapperData<ResponseContentData>) -> Unit =
    typed(app.api.NoContentResponseMapper.INSTANCE)

val voidResponseMapper: (ResponseWrapperData<ResponseContentData>) -> Unit =
    typed(app.api.VoidResponseMapper.INSTANCE)

val tokenNordDataMapper: (ResponseWrapperData<TokenNordResponseData>) -> TokenNordData =
    typed(app.api.TokenNordDataMapper.INSTANCE)

/**
 * The cast is unchecked and function types lose their parameter types at run time, so nothing is
 * checked here. A mapper whose real input type differs from A fails with a ClassCastException only
 * when it is invoked.
 */
@Suppress("UNCHECKED_CAST")
private fun <A, B> typed(mapper: Function1<*, *>): (A) -> B = mapper as (A) -> B
