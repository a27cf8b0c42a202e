/*
 * Declares the server endpoints as a Retrofit interface whose methods are Kotlin suspend
 * functions: the trailing Continuation parameter lets Retrofit suspend the caller and resume it
 * with the parsed ResponseWrapperData. Paths begin with a slash, so Retrofit resolves them against
 * the host of its base URL rather than any path in it. Each response content type matches what a
 * mapper class in this package casts to, for example VpnDataMapper for getVpnData.
 */
package app.api;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;

import com.ellato.data.source.remote.hotbot.model.ResponseContentData;
import com.ellato.data.source.remote.hotbot.model.ResponseWrapperData;
import com.ellato.data.source.remote.hotbot.model.check_subscription.CheckSubscriptionResponseData;
import com.ellato.data.source.remote.hotbot.model.favorite.FavoriteResponseData;
import com.ellato.data.source.remote.hotbot.model.favorite.MakeFavoriteRequestData;
import com.ellato.data.source.remote.hotbot.model.freemiumstatus.FreemiumStatusResponseData;
import com.ellato.data.source.remote.hotbot.model.getvpndata.GetVpnResponseData;
import com.ellato.data.source.remote.hotbot.model.obvator.ObvaTorRequestData;
import com.ellato.data.source.remote.hotbot.model.login.LogoutRequestData;
import com.ellato.data.source.remote.hotbot.model.nordtoken.TokenNordResponseData;
import com.ellato.data.source.remote.hotbot.model.settings.SettingsResponseData;
import com.ellato.data.source.remote.hotbot.model.settings.UpdateSettingsRequest;
import com.ellato.data.source.remote.hotbot.model.traffic.AddTrafficRequestData;
import com.ellato.data.source.remote.hotbot.model.traffic.AddTrafficResponseData;
import com.ellato.data.source.remote.hotbot.model.traffic.UpdateTrafficRequestData;
import com.ellato.data.source.remote.hotbot.model.traffic.UpdateTrafficResponseData;
import com.ellato.data.source.remote.hotbot.model.updateplan.UpdatePlanRequestData;
import com.ellato.data.source.remote.hotbot.model.updateplan.UpdatePlanResponseData;

import kotlin.coroutines.Continuation;

public interface HotBotApi {
    /**
     * Returns groups of entries, which FavoriteServerDataMapper flattens into one list.
     */
    @GET("/api/v1/users/getFavoriteList")
    Object getFavoriteList(final Continuation<? super ResponseWrapperData<FavoriteResponseData>> continuation);

    @GET("/api/v1/users/freemiumStatus")
    Object getFreemiumStatus(final Continuation<? super ResponseWrapperData<FreemiumStatusResponseData>> continuation);

    /**
     * getSettings and updateSettings return the same SettingsResponseData, so either result can go
     * through UserSettingsMapper or UserSettingsResponseMapper.
     */
    @GET("/api/v1/users/getSettings")
    Object getSettings(final Continuation<? super ResponseWrapperData<SettingsResponseData>> continuation);

    /**
     * obvaTor, updateSettings, updateTraffic and updatePlan share one annotation, and
     * makeFavouriteVpn and logout share another. Each of these sends its first parameter as the
     * request body.
     */
    @PUT("/api/v1/users/guestToUser")
    Object obvaTor(@Body final ObvaTorRequestData body,
                       final Continuation<? super ResponseWrapperData<ResponseContentData>> continuation);

    @POST("/api/v1/users/makeFavouriteVPN")
    Object makeFavouriteVpn(@Body final MakeFavoriteRequestData body,
                            final Continuation<? super ResponseWrapperData<ResponseContentData>> continuation);

    @PUT("/api/v1/users/updateSettings")
    Object updateSettings(@Body final UpdateSettingsRequest body,
                          final Continuation<? super ResponseWrapperData<SettingsResponseData>> continuation);

    /**
     * Form-encoded, so purchaseToken travels as a single form field rather than a JSON body, and
     * Retrofit omits the field when the token is null. The result feeds ActiveSubscriptionChecker
     * or SubscriptionUserMatcher, which both read userIsSubscribed and userId.
     */
    @FormUrlEncoded
    @POST("/api/v1/users/checkUserSubscription")
    Object checkUserSubscription(@Field("purchaseToken") final String purchaseToken,
                                 final Continuation<? super ResponseWrapperData<CheckSubscriptionResponseData>> continuation);

    /**
     * TokenNordDataMapper extracts getTokenNordData from this response's content.
     */
    @GET("/api/v1/users/getTokenNord")
    Object getTokenNord(final Continuation<? super ResponseWrapperData<TokenNordResponseData>> continuation);

    /**
     * UpdateTrafficDataMapper returns getData of this response's content.
     */
    @PUT("/api/v1/users/updateTraffic")
    Object updateTraffic(@Body final UpdateTrafficRequestData body,
                         final Continuation<? super ResponseWrapperData<UpdateTrafficResponseData>> continuation);

    /**
     * Credits the traffic of a watched rewarded ad; the uuid names the reward, so one reward is
     * credited once.
     */
    @POST("/api/v1/users/addTraffic")
    Object addTraffic(@Body final AddTrafficRequestData body,
                      final Continuation<? super ResponseWrapperData<AddTrafficResponseData>> continuation);

    /**
     * The content here is the generic ResponseContentData, which the Unit-returning mappers
     * discard.
     */
    @POST("/api/v1/auth/logout")
    Object logout(@Body final LogoutRequestData request,
                         final Continuation<? super ResponseWrapperData<ResponseContentData>> continuation);

    @GET("/api/v1/users/vpnData")
    Object getVpnData(final Continuation<? super ResponseWrapperData<GetVpnResponseData>> continuation);

    /**
     * UpdatePlanDataMapper returns getData of this response's content.
     */
    @PUT("/api/v1/users/updatePlan")
    Object updatePlan(@Body final UpdatePlanRequestData data,
                      final Continuation<? super ResponseWrapperData<UpdatePlanResponseData>> continuatiom);
}
