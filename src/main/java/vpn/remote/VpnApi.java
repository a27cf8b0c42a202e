/*
 * Retrofit endpoint declarations for the current user's VPN credentials, server bundles,
 * recommended servers and IP insights. Each method takes a Continuation and returns Object, which
 * is how a Kotlin suspend function looks from Java, so callers run them inside coroutines.
 */
package vpn.remote;

import retrofit2.http.GET;
import retrofit2.http.Query;

import com.ellato.data.source.remote.nord.model.IpInfoData;
import com.ellato.data.source.remote.nord.model.ServersData;
import com.ellato.data.source.remote.nord.model.VpnCredentialsData;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface VpnApi {

    @GET("/v1/users/current/services/credentials")
    Object fetchCredentials(Continuation<? super VpnCredentialsData> continuation);

    @GET("/v1/users/current/servers/bundles")
    Object fetchServerBundles(Continuation<? super List<ServersData>> continuation);

    @GET("/v1/users/current/servers/bundles/recommendations")
    Object fetchRecommendations(Continuation<? super ServersData> continuation);
    /**
     * The ipAddress argument is sent as the "ip" query parameter.
     */
    @GET("/v1/users/current/insights")
    Object fetchInsights(@Query("ip") String ipAddress, Continuation<? super IpInfoData> continuation);

}
