/*
 * Holds the Koin module that NetworkModuleConfig fills, and createApi, which turns an OkHttp
 * builder into a Retrofit service with token authentication. createApi changes the builder it is
 * given, so callers pass a fresh one.
 */
package app.di;

import retrofit2.converter.moshi.MoshiConverterFactory;

import app.auth.HotbotTokenAuthenticator;

import app.traffic.HttpClientsHolder;

import okhttp3.OkHttpClient;

import org.koin.core.module.Module;

import vpn.api.AccountApi;

import retrofit2.Retrofit;
import org.koin.dsl.ModuleDSLKt;

public final class NetworkModule {

    /**
     * createdAtStart is false, so the singles here are built on first resolve, not at startup.
     */
    public static final Module appModule = ModuleDSLKt.module(false, NetworkModuleConfig.INSTANCE);

    /** Builds a Retrofit service whose client authenticates through the given account source. */
    public static final <T> T createApi(Class<T> service, OkHttpClient.Builder builder, AccountApi tokenRepository, HttpClientsHolder registry) {
        final HotbotTokenAuthenticator authenticator = new HotbotTokenAuthenticator(tokenRepository);
        // The same object runs as a network interceptor, once for each network attempt including
        // redirects and retries. It is also the authenticator OkHttp calls on a 401 response.
        builder.addNetworkInterceptor(authenticator);
        builder.authenticator(authenticator);
        final OkHttpClient okHttpClient = new OkHttpClient(builder);
        registry.register(okHttpClient);
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        MoshiConverterFactory create = MoshiConverterFactory.create();
        retrofitBuilder.addConverterFactory(create);
        retrofitBuilder.callFactory(okHttpClient);
        retrofitBuilder.baseUrl(System.getProperty("ellato.apiUrl", "https://api.service-one.example"));
        return ((Retrofit) retrofitBuilder.build()).create(service);
    }
}
