package app.api;

import bb.a_2;
import bb.c_2;
import bb.e_2;
import bb.f;
import bb.o_2;
import bb.p_2;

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
import com.ellato.data.source.remote.hotbot.model.traffic.UpdateTrafficRequestData;
import com.ellato.data.source.remote.hotbot.model.traffic.UpdateTrafficResponseData;
import com.ellato.data.source.remote.hotbot.model.updateplan.UpdatePlanRequestData;
import com.ellato.data.source.remote.hotbot.model.updateplan.UpdatePlanResponseData;

import o8.d_2;

/**
 * Remote endpoints, all under /api/v1. Every call passes its reply to the last parameter, wrapped
 * in ResponseWrapperData, and the type argument names the expected payload.
 */
public interface HotBotApi {
    @f("/api/v1/users/getFavoriteList")
    Object getFavoriteList(final d_2<? super ResponseWrapperData<FavoriteResponseData>> continuation);

    @f("/api/v1/users/freemiumStatus")
    Object getFreemiumStatus(final d_2<? super ResponseWrapperData<FreemiumStatusResponseData>> continuation);

    @f("/api/v1/users/getSettings")
    Object getSettings(final d_2<? super ResponseWrapperData<SettingsResponseData>> continuation);

    /**
     * obvaTor, updateSettings, updateTraffic and updatePlan share one annotation, and
     * makeFavouriteVpn and logout share another. Each of these sends its first parameter as the
     * request body.
     */
    @p_2("/api/v1/users/guestToUser")
    Object obvaTor(@a_2 final ObvaTorRequestData body,
                       final d_2<? super ResponseWrapperData<ResponseContentData>> continuation);

    @o_2("/api/v1/users/makeFavouriteVPN")
    Object makeFavouriteVpn(@a_2 final MakeFavoriteRequestData body,
                            final d_2<? super ResponseWrapperData<ResponseContentData>> continuation);

    @p_2("/api/v1/users/updateSettings")
    Object updateSettings(@a_2 final UpdateSettingsRequest body,
                          final d_2<? super ResponseWrapperData<SettingsResponseData>> continuation);

    /**
     * This is the only call whose input is a single named field, "purchaseToken", instead of a
     * body object. It is also the only method with the e_2 annotation.
     */
    @e_2
    @o_2("/api/v1/users/checkUserSubscription")
    Object checkUserSubscription(@c_2("purchaseToken") final String purchaseToken,
                                 final d_2<? super ResponseWrapperData<CheckSubscriptionResponseData>> continuation);

    @f("/api/v1/users/getTokenNord")
    Object getTokenNord(final d_2<? super ResponseWrapperData<TokenNordResponseData>> continuation);

    @p_2("/api/v1/users/updateTraffic")
    Object updateTraffic(@a_2 final UpdateTrafficRequestData body,
                         final d_2<? super ResponseWrapperData<UpdateTrafficResponseData>> continuation);

    /**
     * logout sits under /auth, while every other path here is under /users.
     */
    @o_2("/api/v1/auth/logout")
    Object logout(@a_2 final LogoutRequestData request,
                         final d_2<? super ResponseWrapperData<ResponseContentData>> continuation);

    @f("/api/v1/users/vpnData")
    Object getVpnData(final d_2<? super ResponseWrapperData<GetVpnResponseData>> continuation);

    /**
     * The data field of UpdatePlanResponseData is what UpdatePlanDataMapper extracts from this
     * reply.
     */
    @p_2("/api/v1/users/updatePlan")
    Object updatePlan(@a_2 final UpdatePlanRequestData data,
                      final d_2<? super ResponseWrapperData<UpdatePlanResponseData>> continuatiom);
}
