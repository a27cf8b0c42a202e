/*
 * Builds the repository registered under ServerRepository from a VPN API client, a local server
 * source and the preferences. The client starts from a fresh builder, which gets an identity
 * header interceptor and a token authenticator that needs the user, VPN-auth and account singles.
 * The client is recorded in the shared holder before the Retrofit service is made.
 */
package app.di;

import retrofit2.converter.moshi.MoshiConverterFactory;

import app.auth.IdentityHeaderInterceptor;

import app.auth.NordTokenAuthenticator;

import app.auth2.NordVpnRepository;

import app.auth2.DataNordVPNAuthRepository;

import app.data.local.LocalServerSource;

import app.traffic.HttpClientsHolder;

import kotlin.jvm.internal.Intrinsics;

import com.ellato.data.db.DB;

import com.ellato.data.preferences.HotbotPreferences;

import okhttp3.OkHttpClient;

import org.koin.core.module.Module;

import org.koin.core.parameter.ParametersHolder;

import org.koin.core.scope.Scope;

import kotlin.jvm.functions.Function2;

import vpn.api.AccountApi;

import vpn.api.VpnService2;

import vpn.remote.VpnApi;

import vpn.remote.NordRemoteSource;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Reflection;

import retrofit2.Retrofit;

/**
 * Builds the server repository on a client with the VPN token flow instead of createApi's
 * HotbotTokenAuthenticator. This client uses a different base URL from the other APIs.
 */
public final class ServerRepositoryDefinition extends Lambda implements Function2 {

    public static final ServerRepositoryDefinition INSTANCE = new ServerRepositoryDefinition();

    public ServerRepositoryDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object parameters) {
        Scope scope = (Scope) obj;
        ParametersHolder parametersHolder = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        OkHttpClient.Builder builder = (OkHttpClient.Builder) scope.get(Reflection.getOrCreateKotlinClass(OkHttpClient.Builder.class), null, null);
        HotbotPreferences appPreferences = (HotbotPreferences) scope.get(Reflection.getOrCreateKotlinClass(HotbotPreferences.class), null, null);
        // DB is resolved directly rather than LocalServerSource, and a new LocalServerSource is
        // built over it below. This repository's source is therefore separate from the
        // LocalServerSource single, while both use the same database.
        DB db = (DB) scope.get(Reflection.getOrCreateKotlinClass(DB.class), null, null);
        // VpnService2 resolves to the DataUserRepository single, which in turn resolves
        // AccountApi. Resolving this single therefore also builds the user and auth repositories
        // if they do not exist yet.
        VpnService2 vpnService2 = (VpnService2) scope.get(Reflection.getOrCreateKotlinClass(VpnService2.class), null, null);
        DataNordVPNAuthRepository vpnAuthRepository = (DataNordVPNAuthRepository) scope.get(Reflection.getOrCreateKotlinClass(DataNordVPNAuthRepository.class), null, null);
        AccountApi accountApi = (AccountApi) scope.get(Reflection.getOrCreateKotlinClass(AccountApi.class), null, null);
        HttpClientsHolder clientRegistry = (HttpClientsHolder) scope.get(Reflection.getOrCreateKotlinClass(HttpClientsHolder.class), null, null);
        Module networkModule = NetworkModule.appModule;
        // The authenticator needs VpnService2, DataNordVPNAuthRepository and AccountApi. Resolving this
        // single therefore also resolves those three.
        NordTokenAuthenticator tokenAuthenticator = new NordTokenAuthenticator(vpnService2, vpnAuthRepository, accountApi);
        // Application interceptors run in the order they are added: the version header from the
        // builder factory first, then the identity header, then the token object. The token object
        // therefore receives the request as the earlier two passed it on.
        builder.addInterceptor(new IdentityHeaderInterceptor());
        // the same object is used both as interceptor and as authenticator
        builder.addInterceptor(tokenAuthenticator);
        // As an application interceptor the token object runs once per call, unlike createApi,
        // where it runs as a network interceptor on each network attempt. As the authenticator it
        // is asked again when a response is 401.
        builder.authenticator(tokenAuthenticator);
        OkHttpClient okHttpClient = new OkHttpClient(builder);
        clientRegistry.register(okHttpClient);
        Retrofit.Builder builder2 = new Retrofit.Builder();
        MoshiConverterFactory create = MoshiConverterFactory.create();
        builder2.addConverterFactory(create);
        builder2.client(okHttpClient);
        // The same system property sets this base URL as in the other clients; only the fallback
        // default differs.
        builder2.baseUrl(System.getProperty("ellato.apiUrl", "https://api.service-two.example"));
        VpnApi api = builder2.build().create(VpnApi.class);
        Intrinsics.checkNotNullExpressionValue(api, "api");
        NordRemoteSource vpnRemoteSource = new NordRemoteSource(api);
        LocalServerSource localServerSource = new LocalServerSource(db);
        return new NordVpnRepository(vpnRemoteSource, localServerSource, appPreferences);
    }
}
